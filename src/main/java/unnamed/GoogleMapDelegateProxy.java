package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote map delegate: requests carry the IGoogleMapDelegate token.
 */
public final class GoogleMapDelegateProxy extends RemoteProxy implements IGoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    public Parcel obtainRequest() {
        return newRequestParcel();
    }

    /** The caller recycles the reply. */
    public Parcel transactForReply(int code, Parcel data) throws RemoteException {
        return transactAndRead(code, data);
    }

    public void transactNoReply(int code, Parcel data) throws RemoteException {
        transactAndRead(code, data).recycle();
    }
}
