/*
 * Decodes a SafeParcelable Parcel with three fields, a string list, a PendingIntent and a string.
 * It hands them in that order to a non-public zzal constructor through HiddenConstructors.create.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzal;

import java.util.ArrayList;

public final class PendingIntentRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // An absent field 3 leaves text as this empty literal, whereas absent fields 1 and 2 leave
        // null.
        String text = "";
        ArrayList<String> stringList = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids 1, 2 and 3 are read from the low 16 bits of the header; any other id is skipped,
            // and a repeated id overwrites the earlier value.
            switch (65535 & readInt) {
                case 1:
                    stringList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 2:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt,
                            PendingIntent.CREATOR);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return HiddenConstructors.create(zzal.class, stringList, pendingIntent, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzal[i];
    }
}
