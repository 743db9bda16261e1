/*
 * Builds the cells of one month view. It adds seven optional weekday labels, then previous-month
 * days in grey, the month's own days in black, and grey next-month days until the last row is
 * full. The week begins on Calendar's first day of week. CalendarDay months are 1-based while
 * Calendar months are 0-based, hence the -1 and +1 shifts.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthGrid {
    public CalendarDay date;
    public int totalCells;
    public int leadingBlanks;
    public Calendar calendar;
    public boolean showWeekHeader;
    public int prevMonth;
    public int prevMonthDays;
    public ArrayList<DayCell> days;

    public MonthGrid(CalendarDay inputDate, boolean showWeekHeader) {
        this.date = inputDate;
        this.calendar = Calendar.getInstance();
        this.calendar.set(date.year, date.month - 1, date.day);
        days = new ArrayList<DayCell>();
        this.showWeekHeader = showWeekHeader;


        Calendar calendarFirst = Calendar.getInstance();
        calendarFirst.clear();
        calendarFirst.set(this.date.year, this.date.month - 1, 1);
        // This is the days in the month plus leadingBlanks, so a 30-day month with 3 blanks gives
        // 33.
        totalCells = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstWeekday = calendar.getFirstDayOfWeek();
        int modResult = calendarFirst.get(Calendar.DAY_OF_WEEK);
        //Get the number of cells before the actual first day of week.
        leadingBlanks = ByteUtils.mod(modResult - firstWeekday,7);
        totalCells += leadingBlanks;

        // set Last month Date
        if ((date.month - 1) > 0) {
            prevMonth = date.month - 2;
            calendarFirst.set(date.year, prevMonth, 1);
            prevMonthDays = calendarFirst.getActualMaximum(Calendar.DAY_OF_MONTH);
            prevMonth += 1;
        } else {
            prevMonth = 12;
            calendarFirst.set(date.year - 1, 11, 1);
            prevMonthDays = calendarFirst.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // Add week day labels
        int firstDay = calendar.getFirstDayOfWeek();
        if (showWeekHeader) {
            for (int i = 0; i < 7; ++i) {
                days.add(new WeekdayLabel(new CalendarDay(0, 0, ByteUtils.mod(i + firstDay, 7))));
            }
        }

        DayCell cell;
        // The loop only goes past totalCells to finish the last row. With 33 cells, i = 33 and 34
        // add next-month days 1 and 2, and i = 35, a multiple of 7, breaks. When totalCells is a
        // multiple of 7, no next-month day is added.
        for (int i = 0;i < totalCells + 7; i ++){
            if (i < leadingBlanks) {
                // Last month days
                cell = new DayCell(new CalendarDay(date.month == 1 ? date.year - 1 : date.year, prevMonth,
                        prevMonthDays - leadingBlanks + i + 1));
                cell.textColor = Color.GRAY;
                days.add(cell);
            } else if (i >= totalCells && 0 != i % 7){
                // Next month days
                int deltaMonth = date.month == 12 ? 1 : 0;
                deltaMonth = (1 == deltaMonth) ? 1 : date.month + 1;
                int deltaYear = date.month == 12 ? date.year + 1 : date.year;
                cell = new DayCell(new CalendarDay(deltaYear, deltaMonth, i - totalCells + 1));
                cell.textColor = Color.GRAY;
                days.add(cell);
            } else if (i < totalCells) {
                cell = new DayCell(new CalendarDay(date.year, date.month, i + 1 - leadingBlanks));
                cell.textColor = Color.BLACK;
                days.add(cell);
            } else {
                break;
            }
        }
    }
}
