/*
 * Rebuilds a PolygonOptions from a SafeParcel-encoded Parcel and allocates typed arrays for it, as
 * an Android Parcelable.Creator. createFromParcel reads the object header to find where the object
 * ends and decodes each tagged field into a local. It then passes all the locals to
 * HiddenConstructors.create. Fields may arrive in any order, and absent fields keep the defaults
 * set before the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public final class PolygonOptionsCreator
implements Parcelable.Creator {
    public PolygonOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and the loop
        // stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Holes start as an empty list, while points and patterns stay null unless their fields
        // appear.
        ArrayList holes = new ArrayList();
        ArrayList points = null;
        ArrayList patterns = null;
        float strokeWidth = 0.0f;
        int strokeColor = 0;
        int fillColor = 0;
        float zIndex = 0.0f;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int jointType = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header hold the field id, and the reader helpers are
            // given the whole header.
            switch (0xFFFF & header) {
                default: {
                    // Unknown ids are skipped so that parcels containing extra field ids still
                    // decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 12: {
                    patterns = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    continue;
                }
                case 11: {
                    jointType = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 10: {
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 8: {
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 7: {
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    continue;
                }
                case 6: {
                    fillColor = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    strokeColor = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    strokeWidth = SafeParcelReader.readFloat(parcel, header);
                    continue;
                }
                case 3: {
                    ClassLoader classLoader = this.getClass().getClassLoader();
                    int size = SafeParcelReader.readSize(parcel, header);
                    int position = parcel.dataPosition();
                    // An empty field holds no list, so nothing is read, and with size 0 the
                    // position already sits at the next field.
                    if (size == 0) continue;
                    parcel.readList(holes, classLoader);
                    // Jumping to the recorded start plus the declared size leaves the parcel at
                    // the next field header even if readList consumed a different number of bytes.
                    parcel.setDataPosition(position + size);
                    continue;
                }
                // Field 2 has no body in the switch, so it is the only id that leaves the switch
                // and reaches the points read below; every other case ends in continue.
                case 2: 
            }
            points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
        }
        // Checks that decoding stopped exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The values are passed in field-id order, from points (2) through patterns (12).
        return HiddenConstructors.create(PolygonOptions.class, points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, jointType, patterns);
    }

    @Override
    public final Object[] newArray(int n) {
        return new PolygonOptions[n];
    }
}
