/*
 * Binder-capable interface that adds no methods beyond IInterface's asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallbackInterface2 extends IInterface {

}
