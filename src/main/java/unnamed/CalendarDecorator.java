/*
 * Tracks one selected calendar cell. Clicking a DefaultCellView marks it chosen and restores the
 * previously selected cell to its today or normal look, depending on the day stored with that
 * cell.
 */
package unnamed;

import android.view.View;

import sun.bob.mcalendarview.views.DefaultCellView;

public class CalendarDecorator extends DateClickListener{
    public View mCurrentView;
	public CalendarDay mCurrentState;

	public CalendarDecorator() {
		mCurrentState = ByteUtils.today();
	}

	@Override
	public void onDateClick(View cellView, CalendarDay day) {

		if(cellView instanceof DefaultCellView){
			if (mCurrentView != null) {
				// Clicking the cell that is already selected changes nothing.
				if(mCurrentView == cellView){
					return;
				}

				// restore the look of the previously selected cell
				if (mCurrentState.equals(ByteUtils.today())) {
					((DefaultCellView) mCurrentView).setDateToday();
				} else {
					((DefaultCellView)mCurrentView).setDateNormal();
				}
			}

			((DefaultCellView) cellView).setDateChoose();
			mCurrentView = cellView;
			mCurrentState = day;
		}
	}
	
}
