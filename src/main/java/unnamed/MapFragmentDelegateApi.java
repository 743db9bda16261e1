package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services map fragment delegate; the calls go through the stub and proxy that name it.
 */
public interface MapFragmentDelegateApi extends IInterface {
}
