package unnamed;

/**
 * A limit line of a chart axis (AxisBase.z holds them); the app adds none.
 */
public class LimitLine {
}
