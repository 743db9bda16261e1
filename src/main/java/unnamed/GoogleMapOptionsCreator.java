/*
 * Rebuilds a GoogleMapOptions from a SafeParcelable-encoded Parcel. createFromParcel reads field
 * headers up to the end offset given by the object header, and it dispatches on each field id to
 * fill a local. It then checks that it reached the end and passes all the locals to a non-public
 * constructor through HiddenConstructors.create. Fields missing from the parcel keep their
 * defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute data position where this object's fields stop; the loop below must
        // not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        Float minZoom = null;
        Float maxZoom = null;
        LatLngBounds latLngBounds = null;
        // Byte flags start at -1 and stay so when their field is absent; mapType defaults to 0,
        // and the object fields default to null.
        byte zOrderOnTop = -1;
        byte useViewLifecycle = -1;
        int mapType = 0;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        // Each pass consumes one header int plus that field's payload, so dataPosition advances
        // until it reaches end.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id: a header of 0x00040007 gives id 7,
            // so compassEnabled is read. If an id appears twice, the later value wins.
            switch (65535 & readInt) {
                case 2:
                    zOrderOnTop = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 3:
                    useViewLifecycle = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 4:
                    mapType = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    cameraPosition = SafeParcelReader.createParcelable(parcel, readInt,
                            CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 7:
                    compassEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 8:
                    scrollGesturesEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 9:
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 10:
                    tiltGesturesEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 11:
                    rotateGesturesEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 12:
                    liteMode = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 14:
                    mapToolbarEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 15:
                    ambientEnabled = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 16:
                    minZoom = SafeParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 17:
                    maxZoom = SafeParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, readInt,
                            LatLngBounds.CREATOR);
                    break;
                default:
                    // Ids 1 and 13 have no case, so they are skipped like any other unknown id,
                    // which moves the position past that field to the next header.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The served GoogleMapOptions takes one more byte field, passed unset (-1).
        // Argument order follows the constructor, not the ids: cameraPosition is id 5 but fourth
        // argument, mapType id 4 but third.
        return HiddenConstructors.create(GoogleMapOptions.class, zOrderOnTop, useViewLifecycle, mapType, cameraPosition, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode,
                mapToolbarEnabled, ambientEnabled, minZoom, maxZoom, latLngBounds, (byte) -1);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i null slots typed as GoogleMapOptions, as Parcelable.Creator
        // requires.
        return new GoogleMapOptions[i];
    }

}
