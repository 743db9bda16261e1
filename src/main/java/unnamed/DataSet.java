/*
 * Backs a chart data set with a plain list, read by index.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set keeping its entries in values.
 */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    public List<T> values;

    public DataSet(List<T> values, String label) {
        super(label);
        // A null list becomes an empty one, so getEntryCount gives 0 instead of throwing.
        this.values = values == null ? new ArrayList<T>() : values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        // An index outside 0 to size minus 1 throws from List.get.
        return values.get(index);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
