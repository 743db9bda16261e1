package unnamed;

/**
 * The polyline click listener the map is given; calls come in through PolylineClickListenerStub.
 */
public final class PolylineDelegate extends PolylineClickListenerStub {
}
