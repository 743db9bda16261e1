package unnamed;

/**
 * Hands map long clicks on to the listener; calls come in through MapLongClickListenerStub.
 */
public final class MapLongClickForwarder extends MapLongClickListenerStub {
    public final GoogleMapWrapper.OnMapLongClickListener listener;

    public MapLongClickForwarder(GoogleMapWrapper.OnMapLongClickListener listener) {
        this.listener = listener;
    }
}
