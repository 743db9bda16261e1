package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Line data set that also exposes line width and value formatter.
 */
public interface EntryDataSet5 extends ILineScatterCandleRadarDataSet<Entry> {

    float getLineWidth();

    Drawer getValueFormatter();
}
