/*
 * Wraps a remote binder under the location callback interface descriptor, passing both to
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class LocationCallbackProxy extends RemoteProxy implements LocationCallbackInterface {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
