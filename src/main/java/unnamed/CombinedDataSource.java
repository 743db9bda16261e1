/*
 * Joins the line, bar, bubble, candle and scatter sources and adds combined data.
 */
package unnamed;

public interface CombinedDataSource extends LineDataSource, BarDataSource, BubbleDataSource, CandleDataSource, ScatterDataSource {
    CombinedChartData getCombinedData();
}
