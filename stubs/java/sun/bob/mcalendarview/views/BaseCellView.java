// Stand-in for the mCalendarView library (sun.bob:mcalendarview), which no served repository holds:
// a day cell of the month grid; a tap reports its day to the calendar's date click listener.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CalendarDay;
import unnamed.DateClickListener;
import unnamed.DayCell;

public class BaseCellView extends LinearLayout {
    public CalendarDay date;
    public final TextView text;

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        addView(text);
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    public void setDisplayText(DayCell cell) {
        text.setText(cell.getLabel());
    }

    public void setOnDateClickListener(final DateClickListener listener) {
        setOnClickListener(v -> listener.onDateClick(BaseCellView.this, date));
    }
}
