/*
 * Rebuilds a zzfv object from a safe-parcel payload. createFromParcel reads a header to find where
 * the object ends, then loops over field entries. Each entry's header carries a field id in its
 * low 16 bits. Ids 1 to 8 fill local values that start at defaults: 0 for the primitives and null
 * for the objects. Unknown ids are skipped, so newer senders with extra fields still parse. After
 * the loop it checks the position landed exactly on the end, then calls the constructor with the
 * collected values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzfv;

/**
 * Creator for zzfv parcels.
 */
public final class UserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String firstString = null;
        // Returns the end position of this object's payload and bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Double doubleObject = null;
        Float floatObject = null;
        String secondString = null;
        String thirdString = null;
        long longValue = 0;
        Long longObject = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 0xffff keeps only the field id; the upper bits are left for
            // SafeParcelReader to read the size.
            switch (0xffff & header) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    // A size of 0 encodes a null Long. Any size other than 8 throws
                    // ParseException, because a long takes exactly 8 bytes.
                    int longSize = SafeParcelReader.readSize(parcel, header);
                    if (longSize == 0) {
                        longObject = null;
                        break;
                    } else {
                        if (longSize != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + longSize, parcel);
                        longObject = parcel.readLong();
                        break;
                    }
                case 5:
                    floatObject = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // Same rule as field 4: size 0 gives null, size 8 gives the value, and any
                    // other size throws.
                    int doubleSize = SafeParcelReader.readSize(parcel, header);
                    if (doubleSize == 0) {
                        doubleObject = null;
                        break;
                    } else {
                        if (doubleSize != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + doubleSize, parcel);
                        doubleObject = parcel.readDouble();
                        break;
                    }
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped short of or went past end, which means the data is malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzfv(intValue, firstString, longValue, longObject, floatObject, secondString, thirdString, doubleObject);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzfv[size];
    }
}
