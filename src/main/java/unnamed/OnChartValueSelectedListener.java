/*
 * Receives a selected chart entry with its highlight, or a nothing-selected notice.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, Highlight highlight);
    void onNothingSelected();
}
