package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Abstract chart data holding data sets of entries.
 *
 * @param <T> type of the data sets
 */
public abstract class EntryDataSet<T extends IDataSet<? extends Entry>>
        extends ChartData<T> {

    /**
     * Creates an empty object without data sets.
     */
    public EntryDataSet() {
        super();
    }

    /**
     * Creates a new object with the given data sets.
     */
    public EntryDataSet(T... data) {
        // A call with no arguments resolves to the no-argument constructor, not this one.
        super(data);
    }
}
