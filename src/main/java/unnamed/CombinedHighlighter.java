/*
 * Collects the highlights for one touch point across every data entry of a combined chart, and
 * stamps each highlight with the position of the entry it came from. Bar data goes to a
 * BarChartHighlighter, which the constructor builds only when the bar source has bar data. Any
 * other data, and bar data when that highlighter is null, is searched one data set at a time for
 * the entry closest to dataIndex. Results pile up in the inherited highlights list, which is
 * cleared on each call and then returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class CombinedHighlighter extends ChartHighlighter<CombinedDataSource> implements CoordinateTransformer {

    public BarChartHighlighter horizontalBarChartHighlighter;

    @Override
    public List<Highlight> collectHighlights(float dataIndex, float x, float y) {
        // The same list object is reused, so a caller still holding the previous result sees it
        // emptied.
        highlights.clear();
        List<GroupedChartData> lineData = chart.getCombinedData().getAllData();

        for (int i = 0; i < lineData.size(); i++) {
            ChartData data = lineData.get(i);
            if (horizontalBarChartHighlighter != null && data instanceof BarChartData) {
                // This path works from the pixel coordinates x and y rather than dataIndex, and
                // adds at most one highlight per bar data entry.
                Highlight highlight = horizontalBarChartHighlighter.transform(x, y);
                if (highlight != null) {
                    // Replaces the index the bar highlighter set with the entry's position in
                    // getAllData(); for example, bar data at position 2 gives dataIndex 2.
                    highlight.dataIndex = i;
                    highlights.add(highlight);
                }
            } else {
                int dataSets = data.getDataSetCount();
                for (int j = 0; j < dataSets; j++) {
                    ChartDataSet dataSet = lineData.get(i).getDataSetAt(j);
                    // The cast requires every data set to be a BaseChartDataSet; any other type
                    // throws ClassCastException.
                    if (!((BaseChartDataSet) dataSet).highlightEnabled)
                        continue;
                    List<Highlight> dataSetHighlights = buildHighlights(dataSet, j, dataIndex, ValueDataSet.SearchMode.CLOSEST);
                    Iterator<Highlight> it = dataSetHighlights.iterator();
                    while (it.hasNext()) {
                        Highlight highlight = it.next();
                        highlight.dataIndex = i;
                        highlights.add(highlight);
                    }
                }
            }
        }
        return highlights;
    }

    public CombinedHighlighter(CombinedDataSource combinedDataProvider, BarDataSource chart) {
        super(combinedDataProvider);
        horizontalBarChartHighlighter = chart.getBarData() == null ? null : new BarChartHighlighter(chart);
    }
}
