package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services marker drag listener; the calls go through the stub and proxy that name it.
 */
public interface OnMarkerDragListener extends IInterface {
}
