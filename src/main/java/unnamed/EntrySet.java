package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A data set holding its entries and label; setColor(colour) sets its colour and drawValues
 * whether its values are written at the points.
 */
public class EntrySet<T extends Entry> implements DataSetBase<T> {
    public List<T> entries;
    public String label;
    public int color = Color.rgb(140, 234, 255);
    public boolean drawValues = true;

    public EntrySet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
