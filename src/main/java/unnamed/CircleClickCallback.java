package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services circle click listener; the calls go through the stub and proxy that name it.
 */
public interface CircleClickCallback extends IInterface {
}
