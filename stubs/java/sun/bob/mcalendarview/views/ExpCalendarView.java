// Stand-in for the mCalendarView library (sun.bob:mcalendarview), which no served repository holds:
// the playback calendar, a month grid of the app's own MonthGrid and CalendarCellAdapter. Beside the
// library's setOnDateClickListener, setOnMonthScrollListener, markDate (a day with recordings) and
// shrink (here: shows the month of CalendarSettings.weekAnchorPointDate), the app's build of it has
// setMessages (the no-more-data notices) and setDateRange(first, last, year, month[, day]) (the
// range with recordings; shows that month).
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.Calendar;

import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import unnamed.CalendarCellAdapter;
import unnamed.CalendarDay;
import unnamed.CalendarDayManager;
import unnamed.CalendarSettings;
import unnamed.DateClickListener;
import unnamed.MonthGrid;

public class ExpCalendarView extends LinearLayout {
    public GridView listView;
    public String[] messages;
    public OnMonthScrollListener scrollListener;
    public String firstDate;
    public String lastDate;
    public int year;
    public int month;

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new GridView(context);
        listView.setNumColumns(7);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar today = Calendar.getInstance();
        show(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public ExpCalendarView setOnDateClickListener(DateClickListener listener) {
        DateClickListener.instance = listener;
        show(year, month);
        return this;
    }

    public ExpCalendarView setOnMonthScrollListener(OnMonthScrollListener listener) {
        scrollListener = listener;
        return this;
    }

    public void shrink() {
        CalendarDay selected = CalendarSettings.weekAnchorPointDate;
        if (selected != null) {
            show(selected.year, selected.month);
        } else {
            show(year, month);
        }
    }

    public void setDateRange(String firstDate, String lastDate, int year, int month) {
        this.firstDate = firstDate;
        this.lastDate = lastDate;
        show(year, month);
    }

    public void setDateRange(String firstDate, String lastDate, int year, int month, int day) {
        setDateRange(firstDate, lastDate, year, month);
    }

    public void markDate(CalendarDay day) {
        CalendarDayManager.getInstance().markDate(day);
    }

    public void show(int year, int month) {
        this.year = year;
        this.month = month;
        listView.setAdapter(new CalendarCellAdapter(getContext(), 0, new MonthGrid(new CalendarDay(year, month, 1), true).days));
    }
}
