/*
 * Binder stub registered under the marker drag listener descriptor. Codes 1 to 3 each read a
 * marker delegate binder, cast this object to DefaultConfig and check that the marker is non-null.
 * Each then throws a NullPointerException, so none of them returns normally.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public abstract class OnMarkerDragListenerStub extends BaseStub implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            IMarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            // The cast throws ClassCastException for any subclass that is not a DefaultConfig.
            DefaultConfig listener = (DefaultConfig) this;
            Preconditions.checkNotNull(marker);
            throw null;
        } else if (i == 2) {
            IMarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            DefaultConfig listener = (DefaultConfig) this;
            Preconditions.checkNotNull(marker);
            throw null;
        } else if (i != 3) {
            // Any other transaction code is reported as not handled.
            return false;
        } else {
            IMarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            DefaultConfig listener = (DefaultConfig) this;
            Preconditions.checkNotNull(marker);
            throw null;
        }
    }
}
