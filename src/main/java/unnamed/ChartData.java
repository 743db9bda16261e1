package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a chart: its data sets.
 */
public class ChartData<T extends DataSetBase<? extends Entry>> {
    public List<T> sets;

    public ChartData() {
        sets = new ArrayList<T>();
    }

    public ChartData(T... data) {
        sets = new ArrayList<T>(Arrays.asList(data));
    }

    /** Whether every data set writes its values at the points. */
    public void a(boolean enabled) {
        for (T set : sets) {
            set.setDrawValues(enabled);
        }
    }

    /** The data set at the index. */
    public T a(int index) {
        return sets.get(index);
    }

    /** The number of entries of all data sets. */
    public int c() {
        int count = 0;
        for (T set : sets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
