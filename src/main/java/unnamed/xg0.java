package unnamed;

/**
 * The circle click listener the map is given; calls come in through OnCircleClickListenerStub.
 */
public final class xg0 extends OnCircleClickListenerStub {
}
