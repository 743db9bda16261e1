/*
 * Handles a click by saving the geofence for the activity's camera, or by showing an error dialog
 * when the activity has no location yet.
 */
package unnamed;

import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.Geofenceing.GeofenceingActivity;

public class PushUpdateClickListener implements View.OnClickListener {
    public final GeofenceingActivity activity;

    public PushUpdateClickListener(GeofenceingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A value of exactly 0.0 in either coordinate counts as no location. The dialog is shown,
        // any exception from show is swallowed, and nothing is saved.
        if (this.activity.latitude == 0.0d || this.activity.longitude == 0.0d) {
            DialogBuilder dialog = new DialogBuilder(this.activity);
            dialog.setMessage(R.string.geofence_location_data_null);
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
            dialog.hideCancelButton();
            dialog.setTitle(R.string.error);
            dialog.create();
            try {
                dialog.show();
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Coordinates are narrowed to float and the radius input is truncated to int; the settings
        // are saved before the camera.
        GeofenceingActivity.saveSettings(this.activity, this.activity.camera.camId, (float) this.activity.latitude, (float) this.activity.longitude, (int) this.activity.getRadiusInput());
        GeofenceingActivity.saveCamera(this.activity, this.activity.camera.camId);
    }
}
