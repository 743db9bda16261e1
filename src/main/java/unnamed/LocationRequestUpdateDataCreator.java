/*
 * Rebuilds a zzbf from a parcel in the SafeParcel format. It reads the object header to find where
 * the object's data ends, then reads one field header at a time, uses its low 16 bits as the field
 * id, and reads ids 1 to 6 with the matching SafeParcelReader method while skipping any other id.
 * After checking that reading stopped exactly at the end, it passes the six values to
 * HiddenConstructors.create.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbf;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Field 1 keeps the value 1 when the parcel does not contain it; the other fields stay null.
    int i = 1;
    zzbd locationRequestInfo = null;
    IBinder iBinder = null;
    PendingIntent pendingIntent = null;
    IBinder iBinder2 = null;
    IBinder iBinder3 = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // Only the low 16 bits identify the field; the full header is passed on so each reader can
      // take the field's size from it.
      switch (0xFFFF & readHeader) {
        case 1:
          i = SafeParcelReader.readInt(parcel, readHeader);
          break;
        case 2:
          locationRequestInfo = SafeParcelReader.createParcelable(parcel, readHeader, zzbd.CREATOR);
          break;
        case 3:
          iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        case 4:
          pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
          break;
        case 5:
          iBinder2 = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        case 6:
          iBinder3 = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws if reading did not finish exactly at the end position from the object header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Argument order must match the zzbf constructor HiddenConstructors.create is asked to use.
    return HiddenConstructors.create(zzbf.class, i, locationRequestInfo, iBinder, pendingIntent, iBinder2, iBinder3);
  }

  @Override
  public final Object[] newArray(int i) {
    // Returns an empty zzbf array of the requested length.
    return new zzbf[i];
  }
}
