/*
 * Binder stub registered under the descriptor given to BaseStub. dispatchTransaction accepts only
 * transaction code 1, reading a Location from the incoming parcel, and returns false for every
 * other code.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMyLocationClickListenerStub extends BaseStub implements OnMyLocationClickListener {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Location location = ParcelWriter.readParcelable(parcel, Location.CREATOR);
        MyLocationClickHandler myLocationClickHandler = (MyLocationClickHandler) this;
        throw null;
    }

    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }
}
