// Stand-in for the mCalendarView library (sun.bob:mcalendarview): told when the calendar moves to
// another month (a(year, month, day)) and of the page scroll (the other two).
package sun.bob.mcalendarview.listeners;

public abstract class OnMonthScrollListener {

    public abstract void a(int year, int month, int day);

    public abstract void a(int state);

    public abstract void a(int position, float positionOffset, int positionOffsetPixels);
}
