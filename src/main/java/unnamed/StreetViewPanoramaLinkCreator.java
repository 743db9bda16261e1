/*
 * Rebuilds a StreetViewPanoramaLink from a safe-parcel encoding. The object header gives the end
 * position, and each field header carries its field id in the low 16 bits. Id 2 holds the panorama
 * id, id 3 holds the bearing, and any other id is skipped. Absent fields stay null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;

public final class StreetViewPanoramaLinkCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String panoId = null;
      float bearing = 0.0F;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch(65535 & header) {
         case 2:
            panoId = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            bearing = SafeParcelReader.readFloat(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the declared end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new StreetViewPanoramaLink(panoId, bearing);
   }

   @Override
   public final Object[] newArray(int size) {
      return new com.google.android.gms.maps.model.StreetViewPanoramaLink[size];
   }
}
