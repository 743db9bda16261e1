/*
 * Turns an IBinder into an IndoorBuildingDelegate, with null giving null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorBuildingDelegateStub extends BaseStub implements IndoorBuildingDelegate {
    public static IndoorBuildingDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process, the binder returns its own local object for this descriptor, which
        // is used directly. Otherwise, calls go through a new proxy around the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        if (queryLocalInterface instanceof IndoorBuildingDelegate) {
            return (IndoorBuildingDelegate) queryLocalInterface;
        }
        return new IndoorBuildingDelegateProxy(iBinder);
    }

    protected IndoorBuildingDelegateStub() {
        super(null);
    }
}
