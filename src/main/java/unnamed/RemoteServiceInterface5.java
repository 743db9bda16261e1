package unnamed;

import android.os.IInterface;

/**
 * Declares nothing beyond IInterface.
 */
public interface RemoteServiceInterface5 extends IInterface {
}
