/*
 * Binder stub for the Street View panorama camera change listener, answering under that listener's
 * interface descriptor; dispatchTransaction acts on transaction code 1 and returns false for every
 * other code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class StreetViewPanoramaCameraChangeListenerStub extends BaseStub implements StreetViewPanoramaCameraChangeListener {
    public StreetViewPanoramaCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Code 1 carries a StreetViewPanoramaCamera parcelable, read from the data parcel.
        if (code == 1) {
            StreetViewPanoramaCamera camera = ParcelWriter.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
            StreetViewPanoramaCameraChangeListenerImpl listener = (StreetViewPanoramaCameraChangeListenerImpl) this;
            throw null;
        }
        return false;
    }
}
