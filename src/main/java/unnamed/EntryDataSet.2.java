package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Specialises EntryDataSet3 to the charting library's plain Entry type.
 */
public interface EntryDataSet extends EntryDataSet3<Entry> {
}
