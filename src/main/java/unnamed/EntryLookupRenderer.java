/*
 * Resolves a highlight to the entry at its x value, truncated to an int, in the data set it names.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public class EntryLookupRenderer extends ChartData<RadarDataSet> {
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        RadarDataSet set = getDataSetByIndex(highlight.dataSetIndex);
        return ((EntrySet) set).getEntry((int) highlight.x);
    }
}
