/*
 * Builds the highlight for a pie slice by its index, using the entry's y value, the touch point
 * and the axis of the chart's single data set.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

public class PieHighlighter extends PieRadarHighlighter<PieChart> {

    public PieHighlighter(PieChart chart) {
        super(chart);
    }

    @Override
    public Highlight getClosestHighlight(int index, float x, float y) {

        PieDataSetInterface set = chart.getData().getDataSet();

        // The index must lie within the data set's values, or get throws.
        final Entry e = (Entry) ((DataSet) set).values.get(index);

        return new Highlight(index, e.getY(), x, y, 0, ((BaseDataSet) set).axisDependency);
    }
}
