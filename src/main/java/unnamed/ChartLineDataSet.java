package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * The data set of a line chart: d(colour) sets the colour of its point circles, E fills the area
 * under the line, with the drawable B when set.
 */
public class ChartLineDataSet extends EntrySet<Entry> implements ILineDataSet {
    public int circleColor = color;
    public boolean E = false;
    public Drawable B;

    public ChartLineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void d(int color) {
        circleColor = color;
    }
}
