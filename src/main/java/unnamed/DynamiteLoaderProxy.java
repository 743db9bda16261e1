/*
 * Binder proxy for the dynamite loader V2 interface; it hands the IBinder and that descriptor to
 * ParcelableBinderProxy and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class DynamiteLoaderProxy extends ParcelableBinderProxy implements RemoteServiceInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
}
