/*
 * Abstract callback for a clicked calendar day, with one static shared instance.
 */
package unnamed;

import android.view.View;

public abstract class DateClickListener {

    public static DateClickListener instance;

    public abstract void onDateClick(View view, CalendarDay date);
}
