package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services camera idle listener; the calls go through the stub and proxy that name it.
 */
public interface CameraIdleListener extends IInterface {
}
