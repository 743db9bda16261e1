/*
 * Answers binder transaction 1 by asking the listener whether it consumed the click and writing
 * that answer into reply. Any other code returns false and leaves reply untouched.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands the my-location button click (call 1) to the listener and sends back its answer.
 */
public final class MyLocationButtonClickCallback extends BaseStub {
    public final GoogleMapWrapper.OnMyLocationButtonClickListener listener;

    public MyLocationButtonClickCallback(GoogleMapWrapper.OnMyLocationButtonClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
        this.listener = listener;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        boolean consumed = listener.onMyLocationButtonClick();
        // The no-exception header goes before the result because the caller reads that header
        // first.
        reply.writeNoException();
        ParcelWriter.writeBoolean(reply, consumed);
        return true;
    }
}
