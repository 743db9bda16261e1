/*
 * Binder stub that turns incoming transactions into location callbacks, plus a factory that turns
 * an IBinder into a LocationListenerInterface. Code 1 carries a Location that goes to
 * onLocationChanged, and any other code is reported as unhandled.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationListenerStub extends InterfaceStub implements LocationListenerInterface {

    public static LocationListenerInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process implementation is returned as is, and any other binder is wrapped in a
        // LocationListenerProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationListenerInterface) {
            return (LocationListenerInterface) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }

    protected LocationListenerStub() {
        super(null);
    }

    @Override
    public final boolean dispatchTransact(int opCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Because of the cast, a subclass that receives code 1 must be a LocationListenerImpl.
        switch (opCode) {
            case 1:
                Location location = ParcelWriter.readParcelable(data, Location.CREATOR);
                ((LocationListenerImpl) this).onLocationChanged(location);
                return true;
            default:
                return false;
        }
    }
}
