package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class sd0 extends x20 implements rd0 {
    public sd0() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        if (code == 1) {
            StreetViewPanoramaCamera camera = ParcelWriter.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
            gg0 listener = (gg0) this;
            throw null;
        }
        return false;
    }
}
