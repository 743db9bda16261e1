/*
 * Immutable holder of a geofence error code, a transition type and the list of geofences; the list
 * is kept as given, not copied.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.Geofence;

import java.util.List;

public class GeofencingEvent {
    public final int transitionType;
    public final int errorCode;
    public final List<Geofence> geofences;
    public GeofencingEvent(int geofenceError, int geofenceTransition, List<Geofence> geofenceList,
                            Location location) {

        this.transitionType = geofenceTransition;
        this.errorCode = geofenceError;
        this.geofences = geofenceList;
    }
}
