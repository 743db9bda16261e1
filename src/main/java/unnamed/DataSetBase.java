package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * A chart data set: its entries (getEntryForIndex(i) is entry i) and whether its values are
 * written at the points.
 */
public interface DataSetBase<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    void setDrawValues(boolean enabled);
}
