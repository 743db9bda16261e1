package com.cydenex.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the screens for CONNECTIVITY_ACTION: keeps the kind of the current network in
 * networkType ("wifi", "internet" for a mobile link, "" for none) and tells the screen's listener
 * when the network comes back or goes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public static String networkType = "";

    public NetworkStateListener listener;

    public interface NetworkStateListener {
        void onNetworkRestored();

        void onNetworkLost();
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            networkType = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "internet";
            if (listener != null) {
                listener.onNetworkRestored();
            }
        } else {
            networkType = "";
            if (listener != null) {
                listener.onNetworkLost();
            }
        }
    }
}
