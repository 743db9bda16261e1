/*
 * Marker interface extending IInterface without adding any methods.
 */
package unnamed;

import android.os.IInterface;

public abstract interface RemoteInterface5
  extends IInterface
{}
