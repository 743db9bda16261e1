package unnamed;

/**
 * A limit line of a chart axis (sb.z holds them); the app adds none.
 */
public class yb {
}
