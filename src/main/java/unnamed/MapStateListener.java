package unnamed;

import com.cydenex.Geofenceing.GeofenceingActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Listens on the geofence map's marker: a tap on its info window (which shows the address) closes
 * the window again.
 */
public class MapStateListener implements GoogleMap.OnInfoWindowClickListener {
    public final GeofenceingActivity activity;

    public MapStateListener(GeofenceingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }
}
