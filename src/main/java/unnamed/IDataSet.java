/*
 * Data set type whose entries are chart Entry objects or their subclasses.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> extends DataSetBase<T> {
}
