/*
 * Holds references to the views of a calendar-based playback screen as final fields. A subclass
 * looks up the views and passes them to the single constructor, which forwards its first three
 * arguments to ViewDataBinding and assigns the views to the fields. Nothing here inflates,
 * observes or updates views.
 */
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

public abstract class CalendarLocalPlaybackBinding extends ViewDataBinding {
    /**
     * The fields up to hiddenView take their values from constructor parameters of the same name.
     */
    @NonNull
    public final TextView cameraNameText;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final ImageView expandArrow;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final RecyclerView recordListView;
    @NonNull
    public final RecyclerView playbackList;
    @NonNull
    public final ExpCalendarView playbackCalendar;
    @NonNull
    public final TextView editModeButton;
    @NonNull
    public final ImageView calendarArrow;
    @NonNull
    public final TextView yearMonthText;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final RecyclerView playbackRecycler;
    @NonNull
    public final TextView titleText;
    /**
     * backButton through hiddenView are typed as plain View, so using them as anything more
     * specific needs a cast by the caller.
     */
    @NonNull
    public final View backButton;
    @NonNull
    public final View popupAnchor;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View hiddenView;
	/**
	 * From here on, fields are filled from generically named constructor parameters, so a wrong
	 * argument order still compiles whenever the types match.
	 */
	@NonNull
	public final Button cancelButton;
	/**
	 * This is a separate field from playbackCalendar and is filled from the expCalendarView
	 * parameter.
	 */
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

	public CalendarLocalPlaybackBinding(Object obj, View view, int i2, Button button,
			ExpCalendarView expCalendarView, LinearLayout linearLayout,
			FrameLayout frameLayout, Button button2, ImageView imageView, TextView textView,
			RecyclerView recyclerView, RelativeLayout relativeLayout,
			RelativeLayout relativeLayout2, TextView textView2, TextView cameraNameText, TextView editButton, ImageView expandArrow, TextView monthText, RecyclerView recordListView, RecyclerView playbackList, ExpCalendarView playbackCalendar, TextView editModeButton, ImageView calendarArrow, TextView yearMonthText, ImageView expandIcon, RecyclerView playbackRecycler, TextView titleText, View backButton, View popupAnchor, View closeButton, View hiddenView) {
		// The first three arguments go to ViewDataBinding unchanged, before any field is set.
		super(obj, view, i2);
        this.cameraNameText = cameraNameText;
        this.editButton = editButton;
        this.expandArrow = expandArrow;
        this.monthText = monthText;
        this.recordListView = recordListView;
        this.playbackList = playbackList;
        this.playbackCalendar = playbackCalendar;
        this.editModeButton = editModeButton;
        this.calendarArrow = calendarArrow;
        this.yearMonthText = yearMonthText;
        this.expandIcon = expandIcon;
        this.playbackRecycler = playbackRecycler;
        this.titleText = titleText;
        this.backButton = backButton;
        this.popupAnchor = popupAnchor;
        this.closeButton = closeButton;
        this.hiddenView = hiddenView;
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
