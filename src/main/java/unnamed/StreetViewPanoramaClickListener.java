package unnamed;

/**
 * The panorama click listener; calls come in through StreetViewPanoramaClickListenerStub.
 */
public final class StreetViewPanoramaClickListener extends StreetViewPanoramaClickListenerStub {
}
