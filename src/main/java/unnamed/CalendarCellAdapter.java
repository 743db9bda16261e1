/*
 * Feeds a calendar grid. For each position, the DayCell becomes a mark view when the day manager
 * has a mark for that day, and a plain cell view otherwise. Built-in views are used unless a
 * layout resource is set, and a new view is built on every call. The constructor registers the
 * adapter with the day manager, so any notification from the manager redraws the whole grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import sun.bob.mcalendarview.views.BaseCellView;
import sun.bob.mcalendarview.views.BaseMarkView;
import sun.bob.mcalendarview.views.DefaultCellView;
import sun.bob.mcalendarview.views.DefaultMarkView;

public class CalendarCellAdapter extends ArrayAdapter implements Observer {
    /**
     * Zero or below, including the default -1, selects the built-in view; a positive value is
     * inflated instead.
     */
    public int cellLayoutRes = -1;
    public int markLayoutRes = -1;
    public ArrayList items;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DayCell dayCell = (DayCell) this.items.get(position);
        DayMark mark = CalendarDayManager.getInstance().getMark(dayCell.day);
        BaseCellView baseCellView;
        if (mark != null) {
            CalendarDay day = dayCell.day;
            // A day already marked with type 1 keeps its own mark and other days take the
            // manager's mark, so the hide check at the end still sees the type-1 mark.
            if (day.mark.markType != 1) {
                day.mark = mark;
            }
            if (this.markLayoutRes <= 0) {
                DefaultMarkView markView = new DefaultMarkView(getContext());
                baseCellView = markView;
                markView.setDisplayText(dayCell);
            } else {
                baseCellView = (BaseMarkView) View.inflate(getContext(), this.markLayoutRes, null);
                baseCellView.setDisplayText(dayCell);
            }
        } else if (this.cellLayoutRes <= 0) {
            DefaultCellView cellView = new DefaultCellView(getContext());
            baseCellView = cellView;
            cellView.setTextColor(dayCell.getText(), dayCell.textColor);
        } else {
            baseCellView = (BaseCellView) View.inflate(getContext(), this.cellLayoutRes, null);
            baseCellView.setDisplayText(dayCell);
        }
        baseCellView.setDate(dayCell.day);
        DateClickListener listener = DateClickListener.instance;
        if (listener != null) {
            baseCellView.setOnDateClickListener(listener);
        }
        // INVISIBLE hides the content but keeps the cell's space in the layout.
        if (dayCell.day.mark.markType == 1) {
            baseCellView.setVisibility(View.INVISIBLE);
        }
        return baseCellView;
    }

    public CalendarCellAdapter(Context context, int resource, ArrayList items) {
        super(context, resource);
        this.items = items;
        CalendarDayManager.getInstance().addObserver(this);
    }

    @Override
    public int getCount() {
        // Counts the constructor's list, not ArrayAdapter's own storage, which is never filled.
        return this.items.size();
    }

    @Override
    public void update(Observable observable, Object data) {
        notifyDataSetChanged();
    }
}
