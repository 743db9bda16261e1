package unnamed;

/**
 * The camera idle listener the map is given; calls come in through CameraIdleListenerStub.
 */
public final class CameraIdleListenerBridge extends CameraIdleListenerStub {
}
