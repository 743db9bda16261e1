package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Wrapper over a remote marker delegate: each call is a binder transaction chosen by its code, and
 * RemoteException is rethrown unchecked as RuntimeRemoteException.
 */
public final class Marker {

    public Marker(RemoteInterface2 delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final String getId() {
        try {
            BaseProxy proxy = (MarkerDelegateProxy) this.delegate;
            // The reply Parcel is recycled once its value is read, so it is not reused afterwards.
            Parcel reply = proxy.transactAndReadException(6, proxy.obtainData());
            String id = reply.readString();
            reply.recycle();
            return id;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            BaseProxy proxy = (MarkerDelegateProxy) this.delegate;
            proxy.transactAndReadExceptionReturnVoid(11, proxy.obtainData());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is decided by the remote side: the other marker's delegate is written as a
        // binder and transaction 16 returns the result.
        if(!(other instanceof Marker)) {
            return false;
        } else {
            try {
                RemoteInterface2 otherDelegate = ((Marker) other).delegate;
                BaseProxy proxy = (MarkerDelegateProxy) this.delegate;
                Parcel data = proxy.obtainData();
                ParcelCodec.writeStrongBinder(data, otherDelegate);
                Parcel reply = proxy.transactAndReadException(16, data);
                boolean result = ParcelCodec.readBoolean(reply);
                reply.recycle();
                return result;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            BaseProxy proxy = (MarkerDelegateProxy) this.delegate;
            // Like equals, the hash is computed on the remote side, here by transaction 17.
            Parcel reply = proxy.transactAndReadException(17, proxy.obtainData());
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final RemoteInterface2 delegate;
}
