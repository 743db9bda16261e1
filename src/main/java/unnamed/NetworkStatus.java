/*
 * Reports the device's active connection as a small code read from ConnectivityManager.
 * getNetworkType, getType and check are aliases that return exactly what getNetworkState returns.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connection: 0 none, 1 Wi-Fi, 2 another network. */
public class NetworkStatus {
    /**
     * Gives 0 when there is no ConnectivityManager, no active network, or an active network that
     * is not yet connected. Gives 2 for any connected type other than TYPE_WIFI, such as mobile
     * data.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getNetworkType(Context context) { return getNetworkState(context); }
    public static int getType(Context context) { return getNetworkState(context); }
    public static int check(Context context) { return getNetworkState(context); }
}
