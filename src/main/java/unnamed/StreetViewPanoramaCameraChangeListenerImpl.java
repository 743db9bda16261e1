package unnamed;

/**
 * The panorama camera change listener; calls come in through StreetViewPanoramaCameraChangeListenerStub.
 */
public final class StreetViewPanoramaCameraChangeListenerImpl extends StreetViewPanoramaCameraChangeListenerStub {
}
