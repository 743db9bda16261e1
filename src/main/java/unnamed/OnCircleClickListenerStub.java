/*
 * Binder stub for the maps circle-click listener interface: incoming transactions are dispatched
 * by code, and only code 1, which carries the clicked circle, is handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public abstract class OnCircleClickListenerStub extends BaseStub implements CircleClickCallback {

    public OnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case 1:
                // The circle arrives as a strong binder and is wrapped as an ICircleDelegate
                // before the null check.
                ICircleDelegate circle = CircleDelegateStub.asInterface(data.readStrongBinder());
                CircleClickListenerBridge listener = (CircleClickListenerBridge) this;
                Preconditions.checkNotNull(circle);
                // this call always ends in a NullPointerException
                throw null;
            default:
                // Any other code returns false, reporting the transaction as not handled here.
                return false;
        }
    }

}
