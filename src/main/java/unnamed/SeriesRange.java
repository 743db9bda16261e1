package unnamed;

/**
 * The lowest and highest value a series holds on one side of zero (GraphSeries keeps one for its
 * positive and one for its negative values); NaN while there is none.
 */
public class SeriesRange {
    public double min = Double.NaN;
    public double max = Double.NaN;
}
