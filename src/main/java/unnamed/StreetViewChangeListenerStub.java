/*
 * Binder stub for street view panorama change callbacks, registered under the descriptor it passes
 * to BaseStub. Transaction code 1 reads a StreetViewPanoramaLocation from the parcel, and any
 * other code returns false as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class StreetViewChangeListenerStub extends BaseStub implements StreetViewChangeListener {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // The location is rebuilt from the incoming data parcel with its CREATOR.
                StreetViewPanoramaLocation streetViewPanoramaLocation = ParcelWriter.readParcelable(data, StreetViewPanoramaLocation.CREATOR);
                StreetViewChangeListenerImpl listener = (StreetViewChangeListenerImpl) this;
                throw null;
            default:
                return false;
        }
    }

    public StreetViewChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }
}
