/*
 * Converts a binder to the polyline delegate interface: null gives null, an in-process AidlService
 * is returned directly, and any other binder is wrapped in a PolylineDelegateProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends BaseStub implements AidlService /*com/google/android/gms/maps/model/internal/IPolylineDelegate*/ {

    public static AidlService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        if ((localInterface instanceof AidlService)) return (AidlService) localInterface;
        return new PolylineDelegateProxy(binder);
    }

    protected PolylineDelegateStub() {
        super(null);
    }
}
