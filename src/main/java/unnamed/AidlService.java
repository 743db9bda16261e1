/*
 * Declares an empty binder interface type that adds nothing to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface AidlService extends IInterface {
}
