/*
 * Marker interface extending IInterface; it adds no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface IOnCameraMoveCanceledListener extends IInterface
{
}
