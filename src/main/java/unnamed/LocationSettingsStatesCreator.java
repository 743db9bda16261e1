/*
 * Rebuilds a LocationSettingsStates object from a parcel in SafeParcelReader's field format. The
 * reader validates the object header to find where the object ends, then reads field records until
 * the parcel position reaches that end. Field ids 1 to 6 each fill one boolean, and any other id
 * is skipped. The six values are passed to the constructor in field-id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any field id missing from the parcel leaves its boolean at false.
        boolean gpsUsable = false;
        boolean blePresent = false;
        boolean networkLocationPresent = false;
        boolean gpsPresent = false;
        boolean bleUsable = false;
        boolean networkLocationUsable = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, so a header whose low half is 3 fills
            // bleUsable whatever its upper bits hold.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 1: {
                    gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 2: {
                    networkLocationUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    bleUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    networkLocationPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    blePresent = SafeParcelReader.readBoolean(parcel, header);
                }
            }
        }
        // Checks that the loop stopped exactly at the end offset taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
    }

    @Override
    public final Object[] newArray(int n) {
        // Builds an array typed as LocationSettingsStates so typed parcel array reads can store
        // into it.
        return new LocationSettingsStates[n];
    }
}
