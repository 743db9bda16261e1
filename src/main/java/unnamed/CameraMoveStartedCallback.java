package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services camera move-started listener; the calls go through the stub and proxy that name it.
 */
public interface CameraMoveStartedCallback extends IInterface {
}
