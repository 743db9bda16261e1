package unnamed;

/**
 * Listener of the month calendar view: the shown month changed, or a day ("yyyy-MM-dd") was picked.
 */
public interface OnCalendarViewListener {
    void onMonthChanged(int month, int year, String day);

    void onDateSelected(String date);
}
