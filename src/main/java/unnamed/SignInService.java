package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services sign-in service; the calls go through the stub and proxy that name it.
 */
public interface SignInService extends IInterface {
}
