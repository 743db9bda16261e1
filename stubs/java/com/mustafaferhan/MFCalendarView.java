// Stand-in for the MFCalendarView widget (github.com/mustafaferhan/MFCalendarView), which no served
// repository holds: a month grid whose day cells come from the app's own unnamed.CalendarAdapter,
// with a back button. Members keep the short names the app calls (d = the adapter, e = the back
// button, c() re-indexes the shared entries, b() redraws the cells).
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
    public CalendarAdapter d;
    public ImageView e;
    public GridView listView;
    public OnCalendarViewListener listener;

    public MFCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        e = new ImageView(context);
        e.setVisibility(View.GONE);
        addView(e);
        listView = new GridView(context);
        listView.setNumColumns(7);
        d = new CalendarAdapter(context, new GregorianCalendar(), this);
        listView.setAdapter(d);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            d.selectedView = view;
            if (listener != null) {
                listener.onDateSelected((String) d.getItem(position));
            }
        });
        addView(listView);
    }

    public void setOnCalendarViewListener(OnCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setBackvisibility(boolean visible) {
        e.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void c() {
        d.indexRecords();
    }

    public void b() {
        d.notifyDataSetChanged();
    }
}
