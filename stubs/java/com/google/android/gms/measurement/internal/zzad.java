package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.EventParcelCreator;

/**
 * Stand-in for Play services measurement's event parameters (the library is not served): a
 * bundle of parameters, parcelled as field 2 the way EventParcelCreator reads it.
 */
public final class zzad implements Parcelable {
    public static final Parcelable.Creator<zzad> CREATOR = new EventParcelCreator();
    public final Bundle a;

    public zzad(Bundle bundle) {
        this.a = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, a, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
