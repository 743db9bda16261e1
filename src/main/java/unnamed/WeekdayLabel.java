/*
 * Builds a short weekday label from day.weekDay, where 1 is Sunday and 7 is Saturday. The calendar
 * is moved to that weekday and formatted with the default locale's abbreviated day pattern; dots
 * are then stripped and the first letter capitalized, and getLabel returns the result.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeekdayLabel extends DayCell {
    public Calendar calendar = Calendar.getInstance();
    public String label;

    public WeekdayLabel(CalendarDay day) {
        super(day);
        // Set the correct day of the week
        switch (day.weekDay) {
            case 1: // Sunday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2: // Monday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3: // Tuesday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4: // Wednesday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5: // Thursday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6: // Friday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7: // Saturday
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
            // Any other value leaves the calendar on the current day, so today's name is used.
            default:
        }
        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
        Date date = new Date(calendar.getTimeInMillis());
        String label = sdf.format(date);
        // Dots are removed before capitalizing, so a form like "lun." becomes "Lun".
        label = label.replaceAll("\\.", "");
        // A result of one character or fewer leaves label null.
        if (label.length() > 1) {
            this.label = label.substring(0, 1).toUpperCase() + label.substring(1);
        }
    }

    @Override
    public String getLabel() {
        return label;
    }
}
