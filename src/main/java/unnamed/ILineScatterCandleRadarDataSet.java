package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares nothing beyond IDataSet for the same Entry type T.
 */
public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IDataSet<T> {}
