/*
 * Click handler that cancels a camera's geofence. It wipes the camera's own preferences and resets
 * the map, the address text, the push-update control and the stored coordinates and radius to
 * defaults. It then drops the camera's entry from the shared camera list and removes the geofence.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.Geofenceing.GeofenceingActivity;

public class CancelServiceClickListener implements View.OnClickListener {
	public final GeofenceingActivity activity;

	public CancelServiceClickListener(GeofenceingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The preferences file is named by the camera id, so clearing it removes only this
		// camera's settings.
		SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.camera.camId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
		activity.map.clear();
		activity.addressText.setText("");
		activity.findViewById(R.id.push_update).setVisibility(View.GONE);
		activity.latitude = 0.0;
		activity.longitude = 0.0;
		activity.radius = 100.0;
		String currentCamId = activity.camera.camId;

		final SharedPreferences prefs = activity.getSharedPreferences("cameras", Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = prefs.edit();
		int i = 0;
		// Checks keys "0" to "49"; each slot whose value matches the id, ignoring case, is
		// removed, and all removals are committed once after the loop.
		while (i < 50) {
			if (prefs.getString(String.valueOf(i), String.valueOf(i)).equalsIgnoreCase(currentCamId)) {
				edit.remove(String.valueOf(i));
				String message = "Delete cam: " + currentCamId;
			}
			i++;
		}
		edit.commit();

		activity.removeGeofence(activity.camera.camId);
	}
}
