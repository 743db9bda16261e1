/*
 * Parcelable creator that rebuilds PolylineOptions from a SafeParcel stream. It reads the object
 * header to find where the object's data ends. It then reads field headers one at a time and
 * dispatches on the field id until that end position. Finally it passes all collected values to a
 * hidden PolylineOptions constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class PolylineOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Returns the absolute end position of this object's data within the parcel.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList points = null;
      Cap startCap = null;
      Cap endCap = null;
      ArrayList pattern = null;
      float width = 0.0F;
      int color = 0;
      float zIndex = 0.0F;
      boolean visible = false;
      boolean geodesic = false;
      boolean clickable = false;
      // Fields missing from the parcel keep these defaults: null lists and caps, zero numbers and
      // false flags.
      int jointType = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of each header hold the field id, and the reader methods take the whole
         // header to find the field's size.
         switch(0xffff & header) {
         case 2:
            points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
            break;
         case 3:
            width = SafeParcelReader.readFloat(parcel, header);
            break;
         case 4:
            color = SafeParcelReader.readInt(parcel, header);
            break;
         case 5:
            zIndex = SafeParcelReader.readFloat(parcel, header);
            break;
         case 6:
            visible = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 7:
            geodesic = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 8:
            clickable = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 9:
            startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
            break;
         case 10:
            endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
            break;
         case 11:
            jointType = SafeParcelReader.readInt(parcel, header);
            break;
         case 12:
            pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
            break;
         default:
            // Unknown ids are skipped by their encoded size, so unrecognized fields do not stop
            // the read.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading stopped anywhere other than exactly at the end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return HiddenConstructors.create(PolylineOptions.class, points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PolylineOptions[size];
   }
}
