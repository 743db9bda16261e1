package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends ParcelWriter2 implements RemoteLocationListener {
    public LocationListenerProxy(IBinder binder) {
        // The descriptor must exactly match the remote listener interface name.
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
