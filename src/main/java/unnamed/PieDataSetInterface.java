/*
 * Settings a pie data set exposes beyond IDataSet: slice spacing, selection shift and offset, and
 * the position, length and color of value lines.
 */
package unnamed;

import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSetInterface extends IDataSet<PieEntry> {

	float getSliceSpace();

	boolean getAutomaticallyDisableSliceSpacing();

	float getSelectionShift();

	SliceSide getValueLinePart1Offset();

	SliceSide getValueLinePart2Offset();

	float getValueLineOffsetPercentage();

	float getValueLinePart1Length();
	float getValueLinePart2Length();
	boolean isValueLineVariableLength();

	int getValueLineColor();

	float getSelectedSliceOffset();

}
