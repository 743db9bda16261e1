/*
 * Pairs a GmsClientBase connection with a CacheStore built from the context and the base's
 * serviceBroker. Disconnect releases the cache before the base tears down the connection.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class CacheClient extends GmsClientBase {
    public final CacheStore cache;

    public CacheClient(Context context, Looper looper, ApiClient.ConnectedListener connectedListener, ApiClient.ConnectionFailedListener connectionFailedListener, String accountName, ClientSettings settings) {
        super(context, looper, connectedListener, connectionFailedListener, accountName, settings);
        this.cache = new CacheStore(context, this.serviceBroker);
    }

    @Override
    public final void disconnect() {
        // Holding the cache's monitor makes the release and the base disconnect one step for any
        // other code that locks the same cache.
        synchronized(this.cache) {
            if(this.isConnected()) {
                try {
                    this.cache.flush();
                    this.cache.close();
                } catch (Exception e) {
                    // errors while releasing the cache are ignored
                }
            }

            super.disconnect();
        }
    }
}
