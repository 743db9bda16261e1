/*
 * Binder stub registered under the maps camera-idle listener descriptor. It accepts only
 * transaction code 1 and returns false for any other code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraIdleListenerStub extends BaseStub implements CameraIdleListener {
   public CameraIdleListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         CameraIdleListenerBridge listener = (CameraIdleListenerBridge)this;
         throw null;
      }
   }
}
