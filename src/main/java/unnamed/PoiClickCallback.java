package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services point-of-interest click listener; the calls go through the stub and proxy that name it.
 */
public interface PoiClickCallback extends IInterface {
}
