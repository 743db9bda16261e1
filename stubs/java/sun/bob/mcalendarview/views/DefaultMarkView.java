// Stand-in for the mCalendarView library (sun.bob:mcalendarview): a day with recordings, drawn
// in a colour of its own, and filled when it is the selected day (mark type 2).
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;

import unnamed.DayCell;

public class DefaultMarkView extends BaseMarkView {

    public DefaultMarkView(Context context) {
        super(context);
    }

    @Override
    public void setDisplayText(DayCell cell) {
        super.setDisplayText(cell);
        text.setTextColor(Color.rgb(255, 140, 0));
        setBackgroundColor(cell.day.mark.markType == 2 ? Color.rgb(70, 130, 180) : Color.TRANSPARENT);
    }
}
