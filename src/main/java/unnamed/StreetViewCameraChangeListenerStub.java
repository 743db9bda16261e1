package unnamed;

/**
 * The binder stub of the Play services Street View panorama camera change listener: it answers
 * under that listener's interface descriptor.
 */
public abstract class StreetViewCameraChangeListenerStub extends BaseStub {

    public StreetViewCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }
}
