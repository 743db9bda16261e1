package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.MeasurementEventCreator;

/**
 * Stand-in for Play services measurement's event (the library is not served): name, parameters,
 * origin and time, parcelled as fields 2 to 5 the way MeasurementEventCreator reads them.
 */
public final class zzag implements Parcelable {
    public static final Parcelable.Creator<zzag> CREATOR = new MeasurementEventCreator();
    public final String name;
    public final zzad params;
    public final String origin;
    public final long timeMillis;

    public zzag(String name, zzad params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeLong(parcel, 5, timeMillis);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
