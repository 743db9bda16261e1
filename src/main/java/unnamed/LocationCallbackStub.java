/*
 * Binder-side base for the location callback. asInterface turns an IBinder into a
 * LocationCallbackInterface. dispatchTransact decodes incoming calls, where code 1 carries a
 * LocationResult and code 2 a LocationAvailability.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends InterfaceStub implements LocationCallbackInterface {
   protected LocationCallbackStub() {
      super(null);
   }

   public static LocationCallbackInterface asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // A binder in the same process returns its local object directly, and otherwise calls go
         // through a LocationCallbackProxy.
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
         return localInterface instanceof LocationCallbackInterface ? (LocationCallbackInterface)localInterface : new LocationCallbackProxy(binder);
      }
   }

   @Override
   public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         LocationResult result = ParcelWriter.readParcelable(data, LocationResult.CREATOR);
         LocationCallbackImpl callback = (LocationCallbackImpl)this;
         throw null;
      } else if (code == 2) {
         LocationAvailability availability = ParcelWriter.readParcelable(data, LocationAvailability.CREATOR);
         LocationCallbackImpl callback = (LocationCallbackImpl)this;
         throw null;
      } else {
         // Unknown codes return false, which reports the transaction as unhandled.
         return false;
      }
   }
}
