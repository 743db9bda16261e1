/*
 * Turns a Binder into a RemoteService for the ground overlay delegate descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayDelegateStub extends BaseStub implements RemoteService {

    /**
     * Returns null for a null binder, and the local object when it already implements
     * RemoteService; otherwise it wraps the binder in a GroundOverlayDelegateProxy.
     */
    public static RemoteService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        if (queryLocalInterface instanceof RemoteService) {
            return (RemoteService) queryLocalInterface;
        }
        return new GroundOverlayDelegateProxy(iBinder);
    }

    protected GroundOverlayDelegateStub() {
        super(null);
    }
}
