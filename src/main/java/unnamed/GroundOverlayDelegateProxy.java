package unnamed;

import android.os.IBinder;

/**
 * Client side of a remote ground overlay delegate: requests carry its interface token.
 */
public final class GroundOverlayDelegateProxy extends RemoteProxy implements RemoteService {
    public GroundOverlayDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }
}
