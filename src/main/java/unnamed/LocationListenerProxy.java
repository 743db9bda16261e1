/*
 * Binder proxy that sends calls to a remote object under the ILocationListener interface
 * descriptor from Google Play services.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends RemoteProxy implements LocationListenerInterface {
    public LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
