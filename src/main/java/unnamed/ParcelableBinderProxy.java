/*
 * Client-side helper for Binder calls: obtainRequestParcel starts a request with the interface
 * token, and transactAndRead sends it and returns the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelableBinderProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public ParcelableBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token lets the receiver check that the request targets its interface descriptor.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * data is always recycled here, so callers must not reuse it. On success the caller owns the
     * reply and must recycle it. readException rethrows an exception reported by the remote side.
     */
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

}
