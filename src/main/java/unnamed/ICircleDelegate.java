/*
 * Binder IInterface extension that adds no methods beyond asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface ICircleDelegate extends IInterface {
}
