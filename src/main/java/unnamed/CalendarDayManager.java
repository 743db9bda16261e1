package unnamed;

import java.util.HashMap;
import java.util.Observable;

/**
 * The days marked on the playback calendars (days with recordings, and the selected one). Cell
 * adapters observe it and redraw when it changes.
 */
public class CalendarDayManager extends Observable {
    public static CalendarDayManager instance;
    public final HashMap<CalendarDay, DayMark> marks = new HashMap<>();

    public static CalendarDayManager getInstance() {
        if (instance == null) {
            instance = new CalendarDayManager();
        }
        return instance;
    }

    /**
     * Marks a day that has recordings.
     */
    public void markDate(CalendarDay day) {
        if (!marks.containsKey(day)) {
            marks.put(day, new DayMark(0));
        }
        changed();
    }

    /**
     * Gives a day that has recordings the mark type (2 = selected), taking that type from any
     * other day. A day without recordings is refused.
     */
    public boolean mark(CalendarDay day, int markType) {
        if (!marks.containsKey(day)) {
            return false;
        }
        for (java.util.Map.Entry<CalendarDay, DayMark> entry : marks.entrySet()) {
            if (entry.getValue().markType == markType) {
                entry.setValue(new DayMark(0));
            }
        }
        marks.put(day, new DayMark(markType));
        changed();
        return true;
    }

    public DayMark getMark(CalendarDay day) {
        return marks.get(day);
    }

    public void clear() {
        marks.clear();
        changed();
    }

    public void changed() {
        setChanged();
        notifyObservers();
    }
}
