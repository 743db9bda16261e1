/*
 * Rebuilds a zzad from a safe parcel. It reads field headers until the object's end position,
 * keeps field 2 as a Bundle and skips all other fields. It then checks that reading stopped
 * exactly at the end.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzad;

public final class EventParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of a header hold the field ID. If field 2 appears twice, the later
            // Bundle wins. If it never appears, the bundle stays null.
            if ((0xFFFF & readHeader) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readHeader);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzad(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
            // Returns an empty zzad array of the requested size for Parcelable array reads.
            return new zzad[i];
        }
}
