/*
 * Client-side Binder proxy base: newRequestParcel starts a request Parcel stamped with the
 * interface descriptor, the caller writes its arguments, and transact sends it to the remote
 * object. transact recycles the request parcel in every case, so the caller must not reuse it
 * afterward, and it rethrows any exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final void transact(int transactionCode, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // Flags 0 makes the call synchronous, so it waits for the reply.
            this.remote.transact(transactionCode, request, response, 0);
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }
}
