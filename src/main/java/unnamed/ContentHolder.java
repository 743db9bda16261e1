package unnamed;

/**
 * Adds no members of its own; all its state and behaviour come from CameraMoveStartedListenerStub.
 */
public final class ContentHolder extends CameraMoveStartedListenerStub {
}
