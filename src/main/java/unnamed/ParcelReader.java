package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ParcelReader extends BinderStub2 implements ServiceCallbackInterface {
    public static ServiceCallbackInterface asInterface(IBinder iBinder) {
        // A null binder yields null.
        if (iBinder == null) {
            return null;
        }
        // A binder from this process returns its own local interface, which is used directly. Any
        // other binder is wrapped in a CircleDelegateProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if (queryLocalInterface instanceof ServiceCallbackInterface) {
            return (ServiceCallbackInterface) queryLocalInterface;
        }
        return new CircleDelegateProxy(iBinder);
    }

    protected ParcelReader() {
        super(null);
    }
}
