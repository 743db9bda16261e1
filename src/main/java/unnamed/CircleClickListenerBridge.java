package unnamed;

/**
 * The circle click listener the map is given; calls come in through OnCircleClickListenerStub.
 */
public final class CircleClickListenerBridge extends OnCircleClickListenerStub {
}
