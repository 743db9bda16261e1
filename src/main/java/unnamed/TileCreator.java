/*
 * Rebuilds a map Tile from a safe-parcel. It reads fields until the object's end offset, keeping
 * width (field 2), height (field 3) and image bytes (field 4) and skipping any other field. It
 * then checks that the parcel ends exactly where the header said.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If a field is absent, width and height stay 0 and data stays null.
        int height = 0;
        int width = 0;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id. The full header is passed on so
            // the reader can find the field's size.
            switch (65535 & readInt) {
                case 2:
                    width = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    data = SafeParcelReader.createByteArray(parcel, readInt);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Tile[i];
    }
}
