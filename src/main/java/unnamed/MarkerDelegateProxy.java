package unnamed;

import android.os.IBinder;

/**
 * Client side of a remote marker delegate: requests carry its interface token.
 */
public final class MarkerDelegateProxy extends RemoteProxy implements IMarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
