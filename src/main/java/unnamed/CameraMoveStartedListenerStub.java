/*
 * Binder stub registered under the camera-move-started listener descriptor. It handles only
 * transaction code 1 and returns false for every other code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraMoveStartedListenerStub extends BaseStub implements CameraMoveStartedCallback {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // Consumes the int argument carried by the call.
        parcel.readInt();
        CameraMoveStartedForwarder contentProvider = (CameraMoveStartedForwarder) this;
        // the value read is never delivered; this path always ends in a NullPointerException
        throw null;
    }
}
