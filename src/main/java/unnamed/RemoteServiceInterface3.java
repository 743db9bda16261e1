/*
 * Marker for a binder interface that declares nothing beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface3 extends IInterface {


}
