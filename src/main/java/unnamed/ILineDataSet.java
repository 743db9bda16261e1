package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set of a line chart.
 */
public interface ILineDataSet extends IDataSet<Entry> {
}
