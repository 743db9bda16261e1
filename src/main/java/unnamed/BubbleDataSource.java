/*
 * A bubble chart data set that adds queries for maximum size, size scale and size normalization.
 */
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSource extends IDataSet<BubbleEntry> {
   float getMaxSize();

   float getSizeScale();

   boolean isSizeNormalized();
}
