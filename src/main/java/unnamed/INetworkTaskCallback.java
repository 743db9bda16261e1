package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services network task callback (com.google.android.gms.gcm.INetworkTaskCallback); the calls go through the stub and proxy that name it.
 */
public interface INetworkTaskCallback extends IInterface {
}
