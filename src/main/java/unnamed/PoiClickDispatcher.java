package unnamed;

/**
 * The point-of-interest click listener the map is given; calls come in through OnPoiClickListenerStub.
 */
public final class PoiClickDispatcher extends OnPoiClickListenerStub {
}
