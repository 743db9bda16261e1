/*
 * Binder stub for a camera-move-canceled listener: the super call registers the interface
 * descriptor, and dispatchTransaction routes incoming transaction codes.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraMoveCanceledStub extends BaseStub implements IOnCameraMoveCanceledListener {
   public CameraMoveCanceledStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // code 1 is the camera-move-canceled callback
      if(code == 1) {
         CameraMoveCanceledListener listener = (CameraMoveCanceledListener)this;
         throw null;
      } else {
         // Any code other than 1 returns false, leaving the transaction unhandled by this stub.
         return false;
      }
   }
}
