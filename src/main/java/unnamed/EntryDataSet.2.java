package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Specialises ILineRadarDataSet to the charting library's plain Entry type.
 */
public interface EntryDataSet extends ILineRadarDataSet<Entry> {
}
