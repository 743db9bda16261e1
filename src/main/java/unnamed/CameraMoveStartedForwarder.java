package unnamed;

/**
 * The camera move-started listener the map is given; calls come in through CameraMoveStartedListenerStub.
 */
public final class CameraMoveStartedForwarder extends CameraMoveStartedListenerStub {
}
