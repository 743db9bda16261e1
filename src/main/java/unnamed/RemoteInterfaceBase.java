/*
 * Holds a binder and its interface descriptor for proxies; obtainRequestParcel returns a pooled
 * Parcel that already carries the descriptor token, and the caller fills, sends and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteInterfaceBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteInterfaceBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
