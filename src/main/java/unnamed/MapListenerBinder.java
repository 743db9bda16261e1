package unnamed;

/**
 * A map listener registered with the map delegate under its listener descriptor; calls it does not
 * handle are answered as unhandled.
 */
public final class MapListenerBinder extends BaseStub {
    public MapListenerBinder(String descriptor) {
        super(descriptor);
    }
}
