/*
 * Sends a remove-geofences request to the location service over a Binder transaction, with a
 * callback bound to this operation for the status.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.zzal;

public final class RemoveGeofencesOperation extends GeofenceOperation {
    public final zzal request;

    public RemoveGeofencesOperation(ApiClientHandle client, zzal zzal) {
        super(client);
        this.request = zzal;
    }

    @Override
    public final void execute(ClientApi.Client anyClient) throws RemoteException {
        ApiClient apiClient = (CacheClient) anyClient;
        zzal zzal = this.request;

        // Fails before any parcel work if the client is not connected or the request is null; the
        // cast above throws ClassCastException for other client types. Request and callback are
        // written in that order before transact.
        apiClient.checkConnected();
        Preconditions.checkNotNull(zzal, "removeGeofencingRequest can't be null.");
        Preconditions.checkNotNull(this, "ResultHolder not provided.");
        GeofenceStatusCallback geofenceStatusCallback = new GeofenceStatusCallback(this);
        ParcelWriter2 parcelWriter2 = (GeofenceService) apiClient.getService();
        Parcel data = parcelWriter2.obtainParcel();
        ParcelHelper3.writeParcelable(data, zzal);
        ParcelHelper3.writeInterface(data, geofenceStatusCallback);
        parcelWriter2.transact(74, data);
    }
}
