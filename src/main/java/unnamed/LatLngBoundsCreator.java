/*
 * Reads LatLngBounds from a SafeParcel: field 2 becomes the first constructor argument and field 3
 * the second. Unknown fields are skipped, and ensureAtEnd checks that reading stopped at the
 * declared end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latlng2 = null, latlng1 = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// SafeParcel keeps the field id in the low 16 bits of the header, which the char cast
			// extracts.
			switch ((char) header) {
			case 2:
				latlng2 = SafeParcelReader.createParcelable(parcel, header,
						LatLng.CREATOR);
				break;
			case 3:
				latlng1 = SafeParcelReader.createParcelable(parcel, header,
						LatLng.CREATOR);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// A field that never appeared is passed as null.
		return new LatLngBounds(latlng2, latlng1);
	}

	@Override
	public final Object[] newArray(int n) {
		return new LatLngBounds[n];
	}
}
