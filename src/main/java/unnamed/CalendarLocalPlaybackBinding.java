package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sun.bob.mcalendarview.views.ExpCalendarView;

/**
 * Holds the views of the calendar playback layout.
 */
public abstract class CalendarLocalPlaybackBinding extends ViewDataBinding {
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final ExpCalendarView calendarView;
	@NonNull
	public final Button okButton;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final RelativeLayout searchBarLayout;
	@NonNull
	public final TextView emptyTextView;

	/**
	 * Only eight views are kept. searchBarLayout takes the second RelativeLayout argument, not the
	 * first, so argument order must match the caller's.
	 */
	public CalendarLocalPlaybackBinding(Object obj, View view, int i2, Button button,
			ExpCalendarView expCalendarView, LinearLayout linearLayout,
			FrameLayout frameLayout, Button button2, ImageView imageView, TextView textView,
			RecyclerView recyclerView, RelativeLayout relativeLayout,
			RelativeLayout relativeLayout2, TextView textView2) {
		super(obj, view, i2);
		this.cancelButton = button;
		this.calendarView = expCalendarView;
		this.okButton = button2;
		this.imageView = imageView;
		this.titleView = textView;
		this.recyclerView = recyclerView;
		this.searchBarLayout = relativeLayout2;
		this.emptyTextView = textView2;
	}

}
