package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services my-location click listener; the calls go through the stub and proxy that name it.
 */
public interface OnMyLocationClickListener extends IInterface {
}
