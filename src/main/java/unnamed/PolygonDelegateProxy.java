/*
 * Wraps an IBinder as an IPolygonDelegate proxy, passing the Maps polygon delegate interface
 * descriptor to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class PolygonDelegateProxy extends RemoteProxy implements IPolygonDelegate {

    public PolygonDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }
}
