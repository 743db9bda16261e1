/*
 * Chart data provider that can also return the chart's CandleData.
 */
package unnamed;

public interface CandleDataProvider extends ChartDataProvider {
    CandleData getCandleData();
}
