package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares nothing beyond EntryDataSet2 for the same Entry type T.
 */
public interface ILineScatterCandleRadarDataSet<T extends Entry> extends EntryDataSet2<T> {}
