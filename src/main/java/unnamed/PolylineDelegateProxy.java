package unnamed;

import android.os.IBinder;

/**
 * Client side of a remote polyline delegate: requests carry its interface token.
 */
public final class PolylineDelegateProxy extends RemoteProxy implements AidlService {
    public PolylineDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
