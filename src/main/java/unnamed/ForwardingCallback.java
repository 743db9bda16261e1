/*
 * Adapts a binder map-ready callback by wrapping the received map delegate in a GoogleMapWrapper
 * and handing it to the held callback.
 */
package unnamed;

import android.os.RemoteException;

public final class ForwardingCallback extends OnMapReadyCallbackStub {
    public final MapReadyCallback callback;

    public ForwardingCallback(MapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(IGoogleMapDelegate delegate) throws RemoteException {
        callback.onResult(new GoogleMapWrapper(delegate));
    }
}
