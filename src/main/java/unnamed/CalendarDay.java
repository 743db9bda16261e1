package unnamed;

import java.util.Calendar;

/**
 * A day of the playback calendar: year, 1-based month and day. A day built with year 0 stands for
 * a weekday label, whose day field is the weekday.
 */
public class CalendarDay {
    public int year;
    public int month;
    public int day;
    public int weekDay;
    public DayMark mark = new DayMark(0);

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (year == 0) {
            weekDay = day;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, day);
            weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        }
    }

    /**
     * "yyyy-MM-dd", the form the recordings' dates take.
     */
    public String toDateString() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    public void markSelected() {
        mark = new DayMark(2);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
