package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface told when the map is ready (com.google.android.gms.maps.internal.IOnMapReadyCallback).
 */
public interface IStatusCallback extends IInterface {
    void onResult(IGoogleMapDelegate delegate) throws RemoteException;
}
