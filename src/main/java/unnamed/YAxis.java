package unnamed;

/**
 * The y axis of a chart: Q places its labels outside or inside the chart.
 */
public class YAxis extends sb {
    public YAxisLabelPosition Q = YAxisLabelPosition.OUTSIDE_CHART;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }
}
