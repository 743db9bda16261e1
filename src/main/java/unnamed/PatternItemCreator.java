/*
 * Rebuilds a PatternItem from a SafeParcel-encoded Parcel. It reads fields until the end position
 * given by the object header: id 2 is read as an int, id 3 as a nullable Float, and any other id
 * is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.PatternItem;

public final class PatternItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int m = SafeParcelReader.validateObjectHeader(in);
        int x = 0;
        Float y = null;
        while(in.dataPosition() < m) {
            int z = in.readInt();
            switch (0xffff & z) {
                case 2:
                    // The int field, which stays 0 if the parcel has no id 2.
                    x = SafeParcelReader.readInt(in, z);
                    break;
                case 3:
                    // Read as a boxed Float, so an absent id 3 leaves y null in the constructed
                    // PatternItem.
                    y = SafeParcelReader.readFloatObject(in, z);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, z);
            }
        }

        // Throws if reading did not stop exactly at position m.
        SafeParcelReader.ensureAtEnd(in, m);
        return new PatternItem(x, y);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternItem[size];
    }
}
