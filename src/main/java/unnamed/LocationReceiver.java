/*
 * Final LocationListenerStub subclass whose only method, updateLocation, is synchronized on the
 * instance.
 */
package unnamed;

import android.location.Location;

public final class LocationReceiver extends LocationListenerStub {
    public final synchronized void updateLocation(Location location) {
        throw null;
    }
}
