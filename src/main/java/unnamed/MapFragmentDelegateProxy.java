/*
 * Binder proxy for the maps fragment delegate interface that marshals each call into a parcel,
 * sends it by transaction code and unpacks the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapFragmentDelegateProxy extends RemoteProxy implements MapFragmentDelegateApi {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    public final ObjectWrapper getMapViewWithBundle(ObjectWrapper wrappedObject, ObjectWrapper wrappedObject2, Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelWriter.writeStrongInterface(data, wrappedObject);
        ParcelWriter.writeStrongInterface(data, wrappedObject2);
        ParcelWriter.writeParcelable(data, bundle);
        // Transaction 4 carries the two wrappers and the bundle; the reply's strong binder is
        // converted first, and the reply is recycled only after that read.
        Parcel reply = transactAndRead(4, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final void restoreState(Bundle bundle) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelWriter.writeParcelable(data, bundle);
        Parcel reply = transactAndRead(10, data);
        // A nonzero int means the remote side returned state, which is read back into the caller's
        // own bundle.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }
}
