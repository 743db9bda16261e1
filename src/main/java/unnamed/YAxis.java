package unnamed;

/**
 * The y axis of a chart: labelPosition places its labels outside or inside the chart.
 */
public class YAxis extends AxisBase {
    public YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    /** The side whose axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }
}
