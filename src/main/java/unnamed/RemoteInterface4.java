package unnamed;

import android.os.IInterface;

/**
 * Marker interface, with no members beyond IInterface.
 */
public interface RemoteInterface4 extends IInterface {
}
