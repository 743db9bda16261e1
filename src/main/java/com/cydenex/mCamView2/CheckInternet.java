/*
 * Keeps one process-wide connectivity snapshot and pushes changes to listeners. Each broadcast
 * received first recomputes networkType from the active network, then recomputes connected and
 * calls onConnected or onDisconnected on every registered listener. getInstance lazily creates the
 * shared object that callers read with isConnected and isWifi and register listeners on. Until the
 * first broadcast, connected is true and networkType is "".
 */
package com.cydenex.mCamView2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import unnamed.ConnectionListener;
import unnamed.ViewHelper;

/**
 * Tracks the connection state and network type and notifies registered listeners
 */
public class CheckInternet extends BroadcastReceiver {

    /**
     * Listeners are called in the order they were added; adding one twice makes it run twice per
     * broadcast, and removeListener removes one occurrence.
     */
    public ArrayList<ConnectionListener> listeners = new ArrayList<>();

    // Singleton
    public static CheckInternet instance = null;
    // Connection State
    public boolean connected = true;
    /**
     * Holds "" before the first update, "null" when there is no active network, getTypeName on API
     * 27 and up, or "wifi", "2g", "3g" or "4g" below that.
     */
    public String networkType = "";

    public boolean isConnected(){
        return connected;
    }

    // Determines the type of the active network
    public void updateNetworkType(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // On API 27 and up the platform type name is used, such as "WIFI" or "MOBILE"; isWifi
        // compares ignoring case, so both branches give the same answer for Wi-Fi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if(info != null){
                networkType = info.getTypeName();
            }
            else{
                networkType = "null";
            }
        }
        else{
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "wifi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int networkTypeInt = info.getSubtype();
                    // A mobile subtype not listed here, or a network that is neither Wi-Fi nor
                    // mobile, leaves the previous networkType value unchanged.
                    switch (networkTypeInt) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            networkType = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4g";
                            break;
                    }
                }
            }
            else{
                networkType = "null";
            }
        }
        ViewHelper.newBuilderFrom("NetworkType:").append(networkType).toString();
    }

    public void updateConnectionState(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, neither connected nor any listener is touched.
        if(connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected =    networkInfo != null &&
                    networkInfo.isConnected() &&
                    networkInfo.isConnectedOrConnecting();
            boolean state =  connected;
            // Listeners are notified on every broadcast, even when the state is unchanged.
            for(ConnectionListener listener : listeners){
                if(state) {
                    listener.onConnected();
                }else{
                    listener.onDisconnected();
                }
            }
        }
    }

    public static CheckInternet getInstance() {
        if (instance == null) {
            instance = new CheckInternet();

        }

        return instance;
    }

    public void addListener(ConnectionListener listener){
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener){
        listeners.remove(listener);
    }

    public boolean isWifi(){
        return networkType.equalsIgnoreCase("wifi");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type is updated first, so listeners called from updateConnectionState already see
        // the new networkType through isWifi.
        updateNetworkType(context);
        updateConnectionState(context);
    }

}
