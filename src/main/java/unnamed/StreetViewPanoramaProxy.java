package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client side of a remote UI settings delegate (the one UiSettings sends its flags to).
 */
public final class StreetViewPanoramaProxy extends BaseProxy implements IUiSettingsDelegate {
    public StreetViewPanoramaProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    public Parcel obtainParcel() {
        return newRequestParcel();
    }
}
