package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Adds no members to the line, scatter, candle and radar data set contract for entries of type T.
 */
public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {
}
