/*
 * Binder stub for POI click callbacks, registered under the maps listener descriptor, that acts on
 * transaction code 1 only.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public abstract class OnPoiClickListenerStub extends BaseStub implements PoiClickCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false; code 1 reads a PointOfInterest using its CREATOR.
        if (code != 1) {
            return false;
        }
        PointOfInterest pointOfInterest = ParcelWriter.readParcelable(data, PointOfInterest.CREATOR);
        PoiClickDispatcher dispatcher = (PoiClickDispatcher) this;
        // always ends in a NullPointerException
        throw null;
    }

    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }
}
