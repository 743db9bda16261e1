/*
 * Rebuilds a LocationResult from a safe-parcel. It reads the object header to find where the
 * object ends, then walks each field header up to that point. It keeps the Location list from
 * field 1, skips every other field, and checks that reading stopped exactly at the end.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 1 never appears, the result keeps an empty list (the library's default).
        List<Location> list = java.util.Collections.emptyList();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field 1 holds the location list; other fields are skipped.
            if ((65535 & header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 1 appears more than once, the later list replaces the earlier one.
                list = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return LocationResult.create(list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationResult[size];
    }
}
