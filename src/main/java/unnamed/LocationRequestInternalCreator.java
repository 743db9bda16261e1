/*
 * Rebuilds a zzbd from a SafeParcel-encoded Parcel. It reads field headers up to the end offset
 * taken from the object header, keeps the values of field ids 1 and 5 to 10, and skips every other
 * id. Everything is then passed to zzbd's constructor through HiddenConstructors. A field absent
 * from the parcel keeps its initial null, false or empty-list value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the data position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        // If field 5 is never read, the client list stays empty (the library's default).
        List<ClientIdentity> clients = java.util.Collections.emptyList();
        String stringField6 = null;
        String stringField10 = null;
        boolean boolField7 = false;
        boolean boolField8 = false;
        boolean boolField9 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (readInt & 0xffff) {
                case 1:
                    // Each reader consumes the field's payload using the size carried in readInt,
                    // which leaves the parcel at the next header.
                    locationRequest = SafeParcelReader.createParcelable(parcel, readInt, LocationRequest.CREATOR);
                    break;
                case 5:
                    clients = SafeParcelReader.createTypedList(parcel, readInt, ClientIdentity.CREATOR);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    boolField7 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    boolField8 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    boolField9 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Skipping by the header's size keeps the loop aligned when the parcel carries
                    // fields this reader does not handle.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 10 is passed after the three booleans, so the argument order is not field-id
        // order.
        return HiddenConstructors.create(zzbd.class, locationRequest, clients, stringField6, boolField7, boolField8, boolField9, stringField10);
    }

    @Override
    public final Object[] newArray(int i) {
        // Only sizes the array; every slot starts null.
        return new zzbd[i];
    }
}
