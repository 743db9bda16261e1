package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for the location callback interface, bound to that descriptor.
 */
public final class sb0 extends RemoteProxy implements ServiceCallbackInterface3 {
    public sb0(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
