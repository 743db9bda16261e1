/*
 * Reads a SafeParcel-encoded object by walking field headers up to the end that
 * validateObjectHeader reports. It keeps field 1 as a Status, skips unknown fields, and wraps the
 * result, which is null when field 1 is absent, in a zzad.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzad;

public final class StatusCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      Status status = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of each header hold the field id.
         switch (65535 & header) {
            case 1:
               status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zzad(status);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzad[size];
   }
}
