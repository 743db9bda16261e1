/*
 * Rebuilds TileOverlayOptions from a SafeParcel-encoded Parcel by reading tagged fields until the
 * object's end position, then passes them to a hidden constructor; newArray supplies typed arrays
 * for the Parcelable framework.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int a = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        boolean z = false;
        float f = 0.0f;
        float f2 = 0.0f;
        // Field 5 defaults to true and the others to null, false or 0 when the parcel lacks them.
        boolean z2 = true;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are its id; the whole header is passed on to
            // the read calls.
            switch (65535 & readInt) {
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    f2 = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, a);
        // Values are passed in field-id order 2 to 6, which is why f2 (field 4) comes before f
        // (field 6).
        return HiddenConstructors.create(TileOverlayOptions.class, iBinder, z, f2, z2, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TileOverlayOptions[i];
    }
}
