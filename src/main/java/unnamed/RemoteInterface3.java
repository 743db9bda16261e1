/*
 * Marker interface that adds no methods to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteInterface3 extends IInterface {}
