/*
 * Wraps a MapWrapper.LocationButtonListener in a MapCallbackBinder subclass and keeps it in a
 * final field.
 */
package unnamed;

public final class ClientCallbackWrapper extends MapCallbackBinder {
    public final MapWrapper.LocationButtonListener listener;

    public ClientCallbackWrapper(MapWrapper.LocationButtonListener locationButtonListener) {
        this.listener = locationButtonListener;
    }
}
