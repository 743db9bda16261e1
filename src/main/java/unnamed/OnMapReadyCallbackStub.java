/*
 * Receives binder transactions under the IOnMapReadyCallback descriptor and turns transaction code
 * 1 into an onResult call carrying the map delegate read from the parcel. Any other code returns
 * false, so it is left unhandled here.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMapReadyCallbackStub extends BaseStub implements IStatusCallback {

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        // A null binder in the parcel reaches onResult as null.
        IGoogleMapDelegate proxy = null;
        if (strongBinder != null) {
            // If the binder belongs to this process, its local IGoogleMapDelegate object is used
            // directly; otherwise calls go through a GoogleMapDelegateProxy that wraps the remote
            // binder.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof IGoogleMapDelegate) {
                proxy = (IGoogleMapDelegate) queryLocalInterface;
            } else {
                proxy = new GoogleMapDelegateProxy(strongBinder);
            }
        }

        onResult(proxy);
        // Writes the no-exception marker into the reply so the caller can read a successful
        // result.
        parcel2.writeNoException();
        return true;
    }
}
