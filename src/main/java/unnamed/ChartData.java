package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a chart: its data sets.
 */
public class ChartData<T extends DataSetBase<? extends Entry>> {
    public List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<T>();
    }

    public ChartData(T... data) {
        dataSets = new ArrayList<T>(Arrays.asList(data));
    }

    /** Whether every data set writes its values at the points. */
    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** The data set at the index. */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The number of entries of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
