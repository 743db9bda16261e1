package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Data set of line, scatter, candle and radar charts.
 */
public interface wd<T extends Entry> extends EntryDataSet2<T> {
}
