/*
 * Rebuilds a zzbh object from a SafeParcel-encoded Parcel. It reads field headers until the end
 * position given by the object header and stores each known field id's value in a local. The
 * locals are then passed to the constructor, and unknown ids are skipped, so any field absent from
 * the parcel keeps its default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbh;

public final class LocationCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String stringValue = null;
		float floatValue = 0.0f;
		int secondInt = 0;
		int firstInt = 0;
		short shortValue = (short) 0;
		double firstDouble = 0.0d;
		double secondDouble = 0.0d;
		long longValue = 0;
		// Defaults to -1 rather than 0 when field 9 is absent; every other local defaults to zero
		// or null.
		int thirdInt = -1;
		while (parcel.dataPosition() < end)
		{
			int readInt = parcel.readInt();
			// the low 16 bits of the header hold the field id
			switch (0xffff & readInt)
			{
			case 1:
				stringValue = SafeParcelReader.createString(parcel, readInt);
				break;
			case 2:
				longValue = SafeParcelReader.readLong(parcel, readInt);
				break;
			case 3:
				shortValue = SafeParcelReader.readShort(parcel, readInt);
				break;
			case 4:
				firstDouble = SafeParcelReader.readDouble(parcel, readInt);
				break;
			case 5:
				secondDouble = SafeParcelReader.readDouble(parcel, readInt);
				break;
			case 6:
				floatValue = SafeParcelReader.readFloat(parcel, readInt);
				break;
			case 7:
				firstInt = SafeParcelReader.readInt(parcel, readInt);
				break;
			case 8:
				secondInt = SafeParcelReader.readInt(parcel, readInt);
				break;
			case 9:
				thirdInt = SafeParcelReader.readInt(parcel, readInt);
				break;
			default:
				// Skipping uses the size in the header, so newer writers can add ids without
				// breaking this reader.
				SafeParcelReader.skipUnknownField(parcel, readInt);
				break;
			}
		}
		// Verifies that reading stopped exactly at the end position the header declared.
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Constructor order differs from field id order: ids 1, 7, 3, 4, 5, 6, 2, 8, 9 fill the
		// argument slots in sequence, e.g. the long from id 2 is the seventh argument.
		return new zzbh(stringValue, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt, thirdInt);
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new zzbh[i];
	}
}
