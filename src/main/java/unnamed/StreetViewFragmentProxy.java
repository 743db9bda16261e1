/*
 * Binder proxy for a street view panorama fragment delegate; it only hands the binder and its
 * interface descriptor to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class StreetViewFragmentProxy extends RemoteProxy implements StreetViewFragmentDelegate {
    public StreetViewFragmentProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
    }
}
