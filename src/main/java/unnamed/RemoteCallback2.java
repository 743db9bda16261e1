/*
 * Binder interface that adds no methods of its own to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {
}
