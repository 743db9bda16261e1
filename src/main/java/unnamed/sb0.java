package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for the location callback interface, bound to that descriptor.
 */
public final class sb0 extends p10 implements qb0 {
    public sb0(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
