package com.cydenex.Geofenceing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for geofence transition changes.
 * <p>
 * Receives geofence transition events and hands them over to
 * {@link GeofenceTransitionsIntentService} for processing.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Receives incoming intents.
     *
     * @param context the context in which the receiver is running.
     * @param intent  the geofence transition event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the work to a JobIntentService so processing can outlive this short-lived
        // receiver.
        GeofenceTransitionsIntentService.enqueue(context, intent);
    }
}
