package unnamed;

/**
 * The my-location click listener the map is given; calls come in through OnMyLocationClickListenerStub.
 */
public final class MyLocationClickHandler extends OnMyLocationClickListenerStub {
}
