package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * The data set of a line chart: setCircleColor(colour) sets the colour of its point circles,
 * drawFilled fills the area under the line, with the drawable fillDrawable when set.
 */
public class ChartLineDataSet extends EntrySet<Entry> implements ILineDataSet {
    public int circleColor = color;
    public boolean drawFilled = false;
    public Drawable fillDrawable;

    public ChartLineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
