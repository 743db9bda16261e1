/*
 * On click, turns the typed address into coordinates and shows them on the geofencing screen. An
 * empty field gets an error dialog and no lookup. Otherwise the Geocoder call runs on a new
 * thread, and both its error dialog and the location update are posted back to the UI thread.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.Geofenceing.GeofenceingActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SetAddressClickListener implements View.OnClickListener {
    public final GeofenceingActivity activity;
    public SetAddressClickListener(GeofenceingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Either check alone is enough to show the error dialog.
        if (LogUtils.textEquals(this.activity.addressText, "") || this.activity.addressText.getText().toString().length() == 0) {
            DialogBuilder alert = new DialogBuilder(this.activity);
            alert.setMessage(R.string.geofence_set_address_null);
            alert.setCancelable(false);
            alert.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
            alert.hideCancelButton();
            alert.setTitle(R.string.error);
            alert.create();
            // A failure to show the dialog is ignored; the click ends either way.
            try {
                alert.show();
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Read here on the UI thread, so the worker thread never touches the view.
        String name = this.activity.addressText.getText().toString();
        // The lookup goes to the network, so it runs on a thread of its own; what it finds is shown
        // on the UI thread.
        new Thread(() -> {
            List<Address> addresses = null;
            // Results are requested in the device's default locale.
            Geocoder geocoder = new Geocoder(this.activity, Locale.getDefault());
            try {
                // Asks for at most one match.
                addresses = geocoder.getFromLocationName(name, 1);
            } catch (IOException e2) {
                e2.printStackTrace();
                this.activity.runOnUiThread(() -> {
                    DialogBuilder alert2 = new DialogBuilder(this.activity);
                    alert2.setMessage(R.string.geofence_address_not_found);
                    alert2.setCancelable(false);
                    alert2.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
                    alert2.hideCancelButton();
                    alert2.setTitle(R.string.error);
                    alert2.create();
                    try {
                        alert2.show();
                    } catch (Exception e3) {
                    }
                });
                return;
            }
            // A null or empty result shows nothing: no dialog and no change.
            if (addresses != null && addresses.size() != 0) {
                Address found = addresses.get(0);
                this.activity.runOnUiThread(() -> {
                    // Coordinates are stored on the activity before the location is built from
                    // them.
                    this.activity.latitude = found.getLatitude();
                    this.activity.longitude = found.getLongitude();
                    // The camera id serves as the Location provider name.
                    Location locationTmp = new Location(this.activity.camera.camId);
                    locationTmp.setLatitude(this.activity.latitude);
                    locationTmp.setLongitude(this.activity.longitude);
                    this.activity.showLocation(locationTmp);
                });
            }
        }).start();
    }
}
