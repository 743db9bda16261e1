package unnamed;

/**
 * OkHttp's Call under its shrunk name.
 */
public interface ay5 {
}
