package unnamed;

/**
 * The camera move-canceled listener the map is given; calls come in through CameraMoveCanceledStub.
 */
public final class CameraMoveCanceledListener extends CameraMoveCanceledStub {
}
