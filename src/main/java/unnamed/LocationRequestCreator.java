/*
 * Rebuilds a LocationRequest from a safe-parcel. It reads the object header to learn where the
 * object ends, then loops over tagged fields up to that point, assigns each known field by its id
 * and skips the rest. Fields that are absent keep the defaults set before the loop, and the eight
 * values go to HiddenConstructors.create in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, and the loop below reads only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each default stands only when its field id never appears in the parcel.
        long interval = 3600000L;
        long fastestInterval = 600000L;
        long expirationTime = Long.MAX_VALUE;
        long maxWaitTime = 0L;
        int priority = 102;
        boolean explicitFastestInterval = false;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, but each SafeParcelReader call gets
            // the whole header.
            switch (0xFFFF & header) {
                case 1:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    fastestInterval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    explicitFastestInterval = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    numUpdates = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    smallestDisplacement = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    maxWaitTime = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Ids this creator doesn't know are passed over instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end the header reported.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return HiddenConstructors.create(LocationRequest.class, priority, interval, fastestInterval, explicitFastestInterval, expirationTime,
                numUpdates, smallestDisplacement, maxWaitTime);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }
}
