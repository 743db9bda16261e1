package unnamed;

/**
 * The panorama camera change listener; calls come in through sd0.
 */
public final class gg0 extends sd0 {
}
