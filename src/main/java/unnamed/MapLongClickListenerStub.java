/*
 * Binder stub for map long-click events. Transaction 1 is decoded into a LatLng and passed to the
 * forwarder's listener, then a no-exception reply is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class MapLongClickListenerStub extends BaseStub implements IOnMapLongClickListener {
    public MapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            // Other codes return false, so they are left unhandled here.
            return false;
        }
        LatLng latLng = ParcelWriter.readParcelable(parcel, LatLng.CREATOR);
        ((MapLongClickForwarder) this).listener.onMapLongClick(latLng);
        parcel2.writeNoException();
        return true;
    }
}
