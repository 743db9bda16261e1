package unnamed;

/**
 * One cell of a month grid: its day and the colour of its number.
 */
public class DayCell {
    public CalendarDay day;
    public int textColor;

    public DayCell(CalendarDay day) {
        this.day = day;
    }

    public String getText() {
        return String.valueOf(day.day);
    }

    public String getLabel() {
        return getText();
    }
}
