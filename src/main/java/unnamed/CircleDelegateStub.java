/*
 * Binder stub base for ICircleDelegate. asInterface turns an IBinder into an ICircleDelegate,
 * preferring an implementation in the same process and otherwise wrapping the binder in a proxy; a
 * null binder yields null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub extends BaseStub implements ICircleDelegate {
    public static ICircleDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object comes back only when the binder lives in this process.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if (queryLocalInterface instanceof ICircleDelegate) {
            return (ICircleDelegate) queryLocalInterface;
        }
        return new CircleDelegateProxy(iBinder);
    }

    protected CircleDelegateStub() {
        super(null);
    }
}
