/*
 * Client-side binder proxy for INetworkTaskCallback: notifyTaskResult writes the interface token
 * and one int, sends transaction code 2 and rethrows any exception the remote side reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NetworkTaskCallbackProxy extends RemoteProxy implements INetworkTaskCallback {
    public NetworkTaskCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gcm.INetworkTaskCallback");
    }

    public final void notifyTaskResult(int n) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        parcel.writeInt(n);
        Parcel parcel2 = Parcel.obtain();
        try {
            this.remote.transact(2, parcel, parcel2, 0);
            parcel2.readException();
            return;
        }
        finally {
            // Both parcels are recycled whether the call returns or throws.
            parcel.recycle();
            parcel2.recycle();
        }
    }
}
