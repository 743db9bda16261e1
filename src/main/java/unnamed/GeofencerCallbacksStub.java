/*
 * Binder stub that unpacks incoming transactions for the geofencer callback interface and forwards
 * each to the matching abstract result method.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbacksStub extends InterfaceStub
  implements GeofencerCallbacks
{
  public GeofencerCallbacksStub()
  {
    super("com.google.android.gms.location.internal.IGeofencerCallbacks");
  }

  @Override
  public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Each known code reads a status int first, then a string array or a PendingIntent, in the
    // sender's write order; unknown codes return false.
    switch (code)
    {
    default:
      return false;
    case 1:
      onAddGeofencesResult(data.readInt(), data.createStringArray());
      break;
    case 2:
      onRemoveGeofencesByIdsResult(data.readInt(), data.createStringArray());
      break;
    case 3:
      onRemoveGeofencesByIntentResult(data.readInt(), ParcelWriter.readParcelable(data, PendingIntent.CREATOR));
      break;
    }
    return true;
  }
}
