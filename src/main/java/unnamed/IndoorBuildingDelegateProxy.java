/*
 * Binder proxy that passes the IBinder and the indoor building delegate descriptor string to
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class IndoorBuildingDelegateProxy extends RemoteProxy implements IndoorBuildingDelegate {
  public IndoorBuildingDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
  }
}
