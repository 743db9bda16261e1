/*
 * Binder stub for the maps click listener interface descriptor. Transaction code 1 reads a LatLng
 * from the incoming parcel with LatLng.CREATOR, and every other code returns false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class OnMapClickListenerStub extends BaseStub implements MapClickCallback {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            LatLng latLng = ParcelWriter.readParcelable(data, LatLng.CREATOR);
            MapClickListener listener = (MapClickListener) this;
            throw null;
        }
        return false;
    }
}
