package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services info-window close listener; the calls go through the stub and proxy that name it.
 */
public interface InfoWindowCloseListener extends IInterface {
}
