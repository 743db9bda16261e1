package unnamed;

/**
 * Registers the adapter the map asks for a marker's info window and its contents.
 */
public final class InfoWindowAdapterCallback extends BaseStub {
    public final GoogleMapWrapper.InfoWindowAdapter adapter;

    public InfoWindowAdapterCallback(GoogleMapWrapper.InfoWindowAdapter adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
        this.adapter = adapter;
    }
}
