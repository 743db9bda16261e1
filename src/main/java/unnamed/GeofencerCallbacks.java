/*
 * Declares how the location service returns geofence add and remove outcomes: a status code plus
 * request ids, or the targeted PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface the location service reports geofence results to
 * (com.google.android.gms.location.internal.IGeofencerCallbacks).
 */
public interface GeofencerCallbacks extends IInterface {
    void onAddGeofencesResult(int statusCode, String[] requestIds) throws RemoteException;

    void onRemoveGeofencesByIdsResult(int statusCode, String[] requestIds) throws RemoteException;

    /**
     * A removal by intent echoes back the PendingIntent instead of ids.
     */
    void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;
}
