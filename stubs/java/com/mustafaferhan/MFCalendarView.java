// Stand-in for the MFCalendarView widget (github.com/mustafaferhan/MFCalendarView), which no served
// repository holds: a month grid whose day cells come from the app's own unnamed.CalendarAdapter,
// with a back button (the app's build of it). indexRecords re-indexes the shared entries,
// refreshCalendar redraws the cells.
package com.mustafaferhan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;

import unnamed.CalendarAdapter;
import unnamed.OnCalendarViewListener;

public class MFCalendarView extends LinearLayout {
    public CalendarAdapter calendaradapter;
    public ImageView backButton;
    public GridView listView;
    public OnCalendarViewListener listener;

    public MFCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        backButton = new ImageView(context);
        backButton.setVisibility(View.GONE);
        addView(backButton);
        listView = new GridView(context);
        listView.setNumColumns(7);
        calendaradapter = new CalendarAdapter(context, new GregorianCalendar(), this);
        listView.setAdapter(calendaradapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            calendaradapter.selectedView = view;
            if (listener != null) {
                listener.onDateSelected((String) calendaradapter.getItem(position));
            }
        });
        addView(listView);
    }

    public void setOnCalendarViewListener(OnCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setBackvisibility(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void indexRecords() {
        calendaradapter.indexRecords();
    }

    public void refreshCalendar() {
        calendaradapter.notifyDataSetChanged();
    }
}
