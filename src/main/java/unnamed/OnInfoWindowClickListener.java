package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services info-window (and polyline) click listener; the calls go through the stub and proxy that name it.
 */
public interface OnInfoWindowClickListener extends IInterface {
}
