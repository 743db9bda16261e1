/*
 * Rebuilds a zzag from a SafeParcel-encoded Parcel. It reads the object header to learn where the
 * data ends, then reads one field header at a time until that position. Field ids 2 to 5 fill two
 * strings, a zzad and a long, and any other id is skipped. Fields that are absent stay null or 0
 * in the constructed object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzag;

public final class MeasurementEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        // n is the parcel position where this object's fields end, not a field count.
        int n = SafeParcelReader.validateObjectHeader(in);
        String s1 = null;
        zzad z1 = null;
        String s2 = null;
        long l1 = 0L;
        while(in.dataPosition() < n) {
            int z = in.readInt();
            // The low 16 bits of the header select the field. The whole header int is passed on to
            // the reader calls, which use it to read or skip that field.
            switch (0xffff & z) {
                case 2:
                    s1 = SafeParcelReader.createString(in, z);
                    break;
                case 3:
                    z1 = SafeParcelReader.createParcelable(in, z, zzad.CREATOR);
                    break;
                case 4:
                    s2 = SafeParcelReader.createString(in, z);
                    break;
                case 5:
                    l1 = SafeParcelReader.readLong(in, z);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, z);
            }
        }

        // Throws if reading did not stop exactly at the end position n.
        SafeParcelReader.ensureAtEnd(in, n);
        return new zzag(s1, z1, s2, l1);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as zzag so the array matches the objects createFromParcel returns.
        return new zzag[size];
    }
}
