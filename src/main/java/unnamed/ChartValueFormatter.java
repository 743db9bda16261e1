package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Turns a data set's value into the text drawn at its point.
 */
public interface ChartValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPort);
}
