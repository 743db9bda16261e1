package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set of a line chart: ILineRadarDataSet specialised to the charting library's plain Entry type.
 */
public interface ILineDataSet extends ILineRadarDataSet<Entry> {
}
