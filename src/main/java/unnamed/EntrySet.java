package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A data set holding its entries and label; c(colour) sets its colour and N whether its values are
 * written at the points.
 */
public class EntrySet<T extends Entry> implements DataSetBase<T> {
    public List<T> entries;
    public String label;
    public int color = Color.rgb(140, 234, 255);
    public boolean N = true;

    public EntrySet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void c(int color) {
        this.color = color;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T e(int index) {
        return entries.get(index);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        N = enabled;
    }
}
