package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface of the Play services flags module (com.google.android.gms.flags.IFlagProvider).
 */
public interface IFlagProvider extends IInterface {
    void init(IObjectWrapper context) throws RemoteException;
}
