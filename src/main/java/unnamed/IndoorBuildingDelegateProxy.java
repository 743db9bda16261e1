package unnamed;

import android.os.IBinder;

public final class IndoorBuildingDelegateProxy extends ParcelHelper implements IndoorBuildingDelegate {
  public IndoorBuildingDelegateProxy(IBinder iBinder) {
    // This descriptor string must match the remote interface's descriptor exactly, or binder calls
    // are rejected.
    super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
  }
}
