package unnamed;

/**
 * The panorama change listener; calls come in through StreetViewChangeListenerStub.
 */
public final class StreetViewChangeListenerImpl extends StreetViewChangeListenerStub {
}
