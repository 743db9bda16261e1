/*
 * Wraps a remote IBinder as an ICircleDelegate, handing the binder and its interface descriptor
 * string to ParcelableBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class CircleDelegateProxy extends ParcelableBinderProxy
        implements ICircleDelegate {
    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }
}
