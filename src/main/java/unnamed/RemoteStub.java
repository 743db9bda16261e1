/*
 * A Binder that registers itself under the given descriptor and passes incoming transactions on to
 * dispatchTransaction. asBinder returns this same object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above 16777215 go to Binder's own handler first. Lower codes must carry this
        // descriptor in the parcel, which enforceInterface checks, and then go only to
        // dispatchTransaction.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
