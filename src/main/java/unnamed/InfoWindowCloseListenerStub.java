/*
 * Binder stub registered under the maps info-window-close listener descriptor. It handles only
 * transaction code 1 and returns false for any other code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public abstract class InfoWindowCloseListenerStub extends BaseStub implements InfoWindowCloseListener {
   public InfoWindowCloseListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         // Reads the closed marker's binder from the parcel and wraps it as a marker delegate.
         IMarkerDelegate marker = MarkerDelegateStub.asInterface(data.readStrongBinder());
         InfoWindowCloseListenerBridge bridge = (InfoWindowCloseListenerBridge)this;
         Preconditions.checkNotNull(marker);
         throw null;
      }
   }
}
