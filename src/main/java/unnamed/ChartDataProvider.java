package unnamed;

/**
 * A chart as its renderers see it: the provider of the data they draw (each kind of chart adds
 * the getter of its data).
 */
public interface ChartDataProvider {
}
