/*
 * Sends a geofence registration to the location service over Binder. execute takes the connected
 * client and checks that the request and PendingIntent are non-null. It then wraps this operation
 * in a GeofencingResultListener that receives the result. Finally it writes the request, the
 * intent and the listener into a parcel and issues transaction 57 on the service proxy.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.GeofencingRequest;

public final class GeofenceRequestOperation extends GeofenceOperation {
    public final GeofencingRequest geofencingRequest;
    public final PendingIntent pendingIntent;

    public GeofenceRequestOperation(ClientCallbacks callbacks, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        super(callbacks);
        this.geofencingRequest = geofencingRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void execute(ApiDefinition.Client client) throws RemoteException {
        // The client must be a LocationClientImpl and its service a GeofenceService; otherwise
        // these casts throw ClassCastException.
        CacheClient cacheClient = (LocationClientImpl) client;
        GeofencingRequest geofencingRequest = this.geofencingRequest;
        PendingIntent pendingIntent = this.pendingIntent;
        cacheClient.checkConnected();
        Preconditions.checkNotNull(geofencingRequest, "geofencingRequest can't be null.");
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(this, "ResultHolder not provided.");
        GeofencingResultListener resultListener = new GeofencingResultListener(this);
        LocationServiceProxyBase proxy = (GeofenceService) cacheClient.getService();
        Parcel parcel = proxy.obtainData();
        // Parcel contents are read back in the order they were written, so these three writes must
        // stay in this sequence.
        LocationParcelWriter.write(parcel, geofencingRequest);
        LocationParcelWriter.write(parcel, pendingIntent);
        LocationParcelWriter.write(parcel, resultListener);
        proxy.transact(57, parcel);
    }
}
