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
        int end = SafeParcelReader.a(parcel);
        // If field 1 never appears, the result keeps the list from LocationResult.b.
        List<Location> list = LocationResult.b;
        while (parcel.dataPosition() < end) {
            // Each field starts with an int header whose low 16 bits are the field id.
            int header = parcel.readInt();
            // Field 1 holds the location list; other fields are skipped.
            if ((65535 & header) != 1) {
                SafeParcelReader.t(parcel, header);
            } else {
                list = SafeParcelReader.c(parcel, header, Location.CREATOR);
            }
        }
        SafeParcelReader.i(parcel, end);
        return new LocationResult(list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationResult[size];
    }
}
