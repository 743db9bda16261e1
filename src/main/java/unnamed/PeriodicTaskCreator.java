/*
 * Rebuilds PeriodicTask objects from a Parcel through a PeriodicTask(Parcel, null) constructor and
 * creates PeriodicTask arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PeriodicTask;

public final class PeriodicTaskCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new PeriodicTask(source, null);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new PeriodicTask[size];
    }
}
