/*
 * Rebuilds an ActivityTransitionResult from a safe-parcel Parcel: the header gives the end
 * position, each field header is read in turn, field id 1 supplies the list of transition events
 * and every other id is skipped, then the position is checked against that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        //ArrayList的初始化
        ArrayList arrayList = null;
        // 循环获取所有参数
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // 取出int类型的低16位
            int fieldId = 65535 & readInt;
            // If field 1 never appears, the list stays null and the result is built with null.
            if (fieldId != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, readInt, ActivityTransitionEvent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new ActivityTransitionResult(arrayList);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ActivityTransitionResult[n];
    }
}
