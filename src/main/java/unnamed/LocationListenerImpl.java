package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Hands the locations the location service sends (through LocationListenerStub) on to the listener.
 */
public final class LocationListenerImpl extends LocationListenerStub {
    public final LocationListener listener;

    public LocationListenerImpl(LocationListener listener) {
        this.listener = listener;
    }

    public void onLocationChanged(Location location) {
        listener.onLocationChanged(location);
    }
}
