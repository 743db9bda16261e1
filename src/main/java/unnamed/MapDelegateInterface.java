/*
 * Marker binder interface for a map delegate; it declares nothing beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface MapDelegateInterface extends IInterface {
}
