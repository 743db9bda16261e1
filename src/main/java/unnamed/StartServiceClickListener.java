/*
 * When clicked, saves the activity's camera id, centre and radius, replaces the activity's
 * geofence list with one circle around that centre keyed by the camera id, and submits it to the
 * activity's geofencing client with the activity as the completion listener.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.cydenex.Geofenceing.GeofenceBroadcastReceiver;
import com.cydenex.Geofenceing.GeofenceingActivity;
import com.google.android.gms.location.Geofence;

/**
 * Starts the geofence service for the activity's camera: saves its centre and radius, then asks
 * the location service to watch a circle under the camera id (entering and leaving it), with
 * transitions delivered to GeofenceBroadcastReceiver.
 */
public class StartServiceClickListener implements View.OnClickListener {
    public final GeofenceingActivity activity;

    public StartServiceClickListener(GeofenceingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String camId = activity.camera.camId;
        // Latitude and longitude are narrowed to float and the radius input to int for saving,
        // while the fence below is built from the double fields and activity.radius.
        GeofenceingActivity.saveSettings(activity, camId, (float) activity.latitude, (float) activity.longitude, (int) activity.getRadiusInput());
        GeofenceingActivity.saveCamera(activity, camId);
        // Clearing first leaves the list holding only this camera's fence, whatever was added
        // before.
        activity.geofences.clear();
        activity.geofences.add(new Geofence.Builder()
                .setRequestId(camId)
                .setCircularRegion(activity.latitude, activity.longitude, (float) activity.radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());
        // The pending intent is made once and reused on later clicks; FLAG_UPDATE_CURRENT keeps a
        // matching existing intent and updates its extras.
        if (activity.pendingIntent == null) {
            activity.pendingIntent = PendingIntent.getBroadcast(activity, 0,
                    new Intent(activity, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Set before submitting, since the completion listener is the activity itself and runs
        // once the task finishes.
        activity.operation = GeofenceingActivity.Operation.ADD;
        activity.geofencingClient.addGeofences(activity.buildGeofencingRequest(), activity.pendingIntent)
                .addOnCompleteListener(activity);
    }
}
