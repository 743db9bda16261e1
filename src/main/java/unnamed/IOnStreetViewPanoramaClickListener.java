package unnamed;

import android.os.IInterface;

/**
 * Binder interface type for street view panorama click listeners; it declares no methods of its
 * own.
 */
public interface IOnStreetViewPanoramaClickListener extends IInterface {
}
