package unnamed;

import android.os.IInterface;

/**
 * Declares no methods beyond those inherited from IInterface.
 */
public interface RemoteServiceInterface4 extends IInterface {
}
