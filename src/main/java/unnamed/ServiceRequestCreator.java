/*
 * Rebuilds a zzo from a SafeParcel by reading up to four fields in any order and skipping unknown
 * ones, then constructs the object from the collected values. newArray makes typed zzo arrays.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.internal.location.zzo;

public final class ServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel (Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 1 defaults to 1 and the other fields to null when they are absent from the parcel.
        int i = 1;
        zzm request = null;
        IBinder iBinder = null;
        IBinder iBinder2 = null;

        while (parcel.dataPosition() < end) {
            int j = parcel.readInt();
            // The low 16 bits of each field header hold the field id.
            switch (0xFFFF & j) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, j);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, j, zzm.CREATOR);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, j);
                    break;
                case 4:
                    iBinder2  = SafeParcelReader.readIBinder(parcel, j);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, j);
            }
        }
        // Fails if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return HiddenConstructors.create(zzo.class, i, request, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
