/*
 * Street view panorama settings that forward each boolean to a remote delegate. Every setter casts
 * delegate to StreetViewPanoramaProxy, writes the flag into a fresh parcel and transacts with its
 * own code: 3 for zoom gestures, 2 for panning and 1 for user navigation.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class UiSettings {
    public final IUiSettingsDelegate delegate;

    public UiSettings(IUiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setZoomGesturesEnabled(boolean z) {
        try {
            // delegate must be a StreetViewPanoramaProxy, or this cast throws ClassCastException
            // before any transaction.
            StreetViewPanoramaProxy streetViewPanoramaProxy = (StreetViewPanoramaProxy) this.delegate;
            Parcel parcel = streetViewPanoramaProxy.obtainParcel();
            ParcelWriter.writeBoolean(parcel, z);
            streetViewPanoramaProxy.transact(3, parcel);
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown wrapped in the unchecked
            // RuntimeRemoteException, and callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPanningGesturesEnabled(boolean z) {
        try {
            StreetViewPanoramaProxy streetViewPanoramaProxy = (StreetViewPanoramaProxy) this.delegate;
            Parcel parcel = streetViewPanoramaProxy.obtainParcel();
            ParcelWriter.writeBoolean(parcel, z);
            streetViewPanoramaProxy.transact(2, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setUserNavigationEnabled(boolean z) {
        try {
            StreetViewPanoramaProxy streetViewPanoramaProxy = (StreetViewPanoramaProxy) this.delegate;
            Parcel parcel = streetViewPanoramaProxy.obtainParcel();
            ParcelWriter.writeBoolean(parcel, z);
            streetViewPanoramaProxy.transact(1, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
