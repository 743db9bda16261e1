/*
 * Rebuilds a LocationSettingsResult from a Parcel in the SafeParcel layout: a header that yields
 * the object's end position, then fields, each led by an int whose low 16 bits give the field id.
 * Field 1 is read as a Status and field 2 as LocationSettingsStates. Any other id is skipped, and
 * a field that never appears stays null in the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the id is matched here; the full header int is passed on so the reader can work
            // out the field's length.
            switch (readInt & 0xffff) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = SafeParcelReader.createParcelable(parcel, readInt, LocationSettingsStates.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements of the new array are null until the caller fills them.
        return new LocationSettingsResult[size];
    }
}
