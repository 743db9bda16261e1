/*
 * Rebuilds an ActivityRecognitionResult from a SafeParcel-encoded Parcel. It reads one field after
 * another until it reaches the end offset given by the object header, then passes whatever it read
 * to the constructor. Fields missing from the parcel keep their defaults of null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

/**
 * A {@link Parcelable.Creator} for {@link ActivityRecognitionResult}.
 */
public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList activities = null;
        long time = 0;
        long elapsedRealtime = 0;
        int value = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id. The whole header still goes
            // to the reader calls, which need it to find the field's size.
            switch (65535 & readInt) {
                case 1:
                    activities = SafeParcelReader.createTypedList(parcel, readInt, DetectedActivity.CREATOR);
                    break;
                case 2:
                    time = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    elapsedRealtime = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    value = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their size, so parcels that carry extra fields
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityRecognitionResult(activities, time, elapsedRealtime, value, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }
}
