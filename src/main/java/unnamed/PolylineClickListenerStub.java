/*
 * Binder stub registered under the polyline click listener descriptor; it handles only transaction
 * code 1 and returns false for every other code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public abstract class PolylineClickListenerStub extends BaseStub implements OnInfoWindowClickListener {
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // Reads the caller's binder from the parcel, and checkNotNull throws if the result is
        // null; the cast requires the subclass to be a PolylineDelegate.
        AidlService asInterface = PolylineDelegateStub.asInterface(parcel.readStrongBinder());
        PolylineDelegate delegate = (PolylineDelegate) this;
        Preconditions.checkNotNull(asInterface);
        throw null;
    }

    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }
}
