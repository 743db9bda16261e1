package unnamed;

/**
 * The item index each wheel of a date and time picker stood at.
 */
public class WheelState {
    public int year;
    public int month;
    public int date;
    public int amPm;
    public int hour;
    public int minute;
}
