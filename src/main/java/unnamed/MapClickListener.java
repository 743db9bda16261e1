package unnamed;

/**
 * The map click listener the map is given; calls come in through OnMapClickListenerStub.
 */
public final class MapClickListener extends OnMapClickListenerStub {
}
