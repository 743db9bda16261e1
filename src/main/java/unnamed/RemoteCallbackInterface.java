/*
 * Marker interface for binder interfaces that adds no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
