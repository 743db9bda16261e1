// Stand-in for the mCalendarView library (sun.bob:mcalendarview): told when the calendar moves to
// another month (onMonthChange; the app's build of the library passes the day too) and of the page
// scroll (the ViewPager page listener's onPageScrollStateChanged and onPageScrolled).
package sun.bob.mcalendarview.listeners;

public abstract class OnMonthScrollListener {

    public abstract void onMonthChange(int year, int month, int day);

    public abstract void onPageScrollStateChanged(int state);

    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
