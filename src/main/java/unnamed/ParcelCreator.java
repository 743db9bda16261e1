/*
 * Rebuilds a zzr object from a SafeParcel: it reads fields up to the end given by the header,
 * keeps field 1 as an int, skips all other fields, and passes the int to
 * HiddenConstructors.create.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzr;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 if the parcel has no field 1.
        int value = 0;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (header & 0xffff) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 1: {
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return HiddenConstructors.create(zzr.class, value);
    }

    @Override
    public final Object[] newArray(int n) {
        // Array of the same zzr type that createFromParcel builds.
        return new zzr[n];
    }
}
