package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services Street View panorama camera change listener; the calls go through the stub and proxy that name it.
 */
public interface StreetViewPanoramaCameraChangeListener extends IInterface {
}
