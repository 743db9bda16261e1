/*
 * Picks the bar that a touch refers to. The base highlighter finds a candidate, distance is
 * measured on x only, and stacked data sets are resolved further against the touch's value
 * coordinates from the left-axis transformer.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarChartHighlighter extends ChartHighlighter<BarChartHost> {

	public BarChartHighlighter(BarChartHost chart) {
		super(chart);
	}

	@Override
	public Highlight transform(float x, float y) {

		Highlight h = super.transform(x, y);

		if (h == null)
			return null;

		// The touch converted to chart values. It is a pooled object, recycled below on the
		// non-stacked path.
		MPPointD pos = chart.getTransformer(ValueAxis.Side.LEFT).pixelsToValue(x, y);

		BarDataSetInfo set = chart.getBarData().getDataSet(h.dataSetIndex);

		if (set.isStacked())
			return getStackedHighlight(h, set,
					(float) pos.x,
					(float) pos.y);

		MPPointD.pool.recycle(pos);

		return h;
	}

	@Override
	public float getDistance(float x1, float y1, float x2, float y2) {
		// Only horizontal distance counts, so a touch anywhere above or below a bar still selects
		// it.
		return Math.abs(x1 - x2);
	}

	@Override
	public EntryDataSet getChartData() {
		return chart.getBarData();
	}

	/**
	 * Resolves the highlight for a stacked data set. Entries without stack values keep the given highlight.
	 */
	public Highlight getStackedHighlight(Highlight high, BarDataSetInfo set, float xVal, float yVal) {

		BarEntry entry = (BarEntry) ((EntrySet) set).findEntry(xVal, yVal);

		if (entry == null)
			return null;

		// not stacked
		if (entry.h() == null) {
			return high;

		} else {

			StackRange[] ranges = entry.g();

			if (ranges.length > 0) {

				// every stacked entry with ranges ends in a NullPointerException
				if (ranges.length == 0) {
					chart.getTransformer(((DataSetBase) set).axisSide);
					float highX = high.x;
					StackRange range = ranges[0];
					throw null;
				}
				if (ranges.length > 0) {
					StackRange range = ranges[0];
					throw null;
				}
				StackRange range = ranges[Math.max(ranges.length - 1, 0)];
				throw null;
			}
		}

		// Reached when the entry's stack range array is empty.
		return null;
	}
}
