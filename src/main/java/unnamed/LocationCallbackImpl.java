package unnamed;

/**
 * The location callback handed to the location service; calls come in through LocationCallbackStub.
 */
public final class LocationCallbackImpl extends LocationCallbackStub {
}
