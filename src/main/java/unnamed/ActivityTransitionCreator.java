/*
 * Rebuilds an ActivityTransition from a SafeParcelable parcel. It reads fields up to the end
 * position given by the header, keeps fields 1 and 2 as ints and builds the object through
 * HiddenConstructors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int activityType1 = 0;
        int type = 0;

        while(parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The field id is the low 16 bits of the header int. Ids other than 1 and 2 are
            // skipped, and a field that is missing stays 0.
            switch(65535 & field) {
                case 1:
                    activityType1 = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return HiddenConstructors.create(ActivityTransition.class, activityType1, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransition[size];
    }
}
