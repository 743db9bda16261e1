/*
 * Binder stub base for a Street View panorama click callback. The super constructor receives the
 * interface descriptor. dispatchTransaction returns false for every transaction code except 1, and
 * for code 1 it reads a StreetViewPanoramaOrientation from the incoming parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class StreetViewPanoramaClickListenerStub extends BaseStub implements IOnStreetViewPanoramaClickListener {
    public StreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = ParcelWriter.readParcelable(parcel, StreetViewPanoramaOrientation.CREATOR);
        StreetViewPanoramaClickListener streetViewPanoramaClickListener = (StreetViewPanoramaClickListener) this;
        throw null;
    }
}
