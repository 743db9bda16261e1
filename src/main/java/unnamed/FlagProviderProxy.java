package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client side of the flags module's provider: init (call 1) hands it the app's context.
 */
public final class FlagProviderProxy extends BaseProxy implements IFlagProvider {
    public static final String DESCRIPTOR = "com.google.android.gms.flags.IFlagProvider";

    public FlagProviderProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void init(IObjectWrapper context) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelWriter.writeStrongInterface(data, context);
        transact(1, data);
    }
}
