/*
 * Binder interface whose single call delivers an IGoogleMapDelegate and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapInitCallback extends IInterface {

    void onCompleted(IGoogleMapDelegate mapViewDelegate) throws RemoteException;

}
