/*
 * Wires the calendarz_new layout into the CalendarLocalPlaybackBinding fields. mapBindings walks
 * the root's views and stores each view whose id is in sViewsWithIds at the slot that table gives,
 * and the private constructor casts those slots to the view types the superclass takes. Nothing is
 * bound from data, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import sun.bob.mcalendarview.views.ExpCalendarView;

/**
 * The binding of layout calendarz_new: finds its views by id and hands them to CalendarLocalPlaybackBinding.
 */
public class CalendarzNewBindingImpl extends CalendarLocalPlaybackBinding {
    /**
     * Maps each view id to its slot in the bindings array; no id here takes slot 0, and slots run
     * from 1 to 28.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.exp_calendar_view, 2);
        sViewsWithIds.put(R.id.linear_layout, 3);
        sViewsWithIds.put(R.id.frame_layout, 4);
        sViewsWithIds.put(R.id.button2, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.relative_layout, 9);
        sViewsWithIds.put(R.id.relativeLayout2, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.camera_name_text, 12);
        sViewsWithIds.put(R.id.edit_button, 13);
        sViewsWithIds.put(R.id.expand_arrow, 14);
        sViewsWithIds.put(R.id.month_text, 15);
        sViewsWithIds.put(R.id.record_list_view, 16);
        sViewsWithIds.put(R.id.playback_list, 17);
        sViewsWithIds.put(R.id.playback_calendar, 18);
        sViewsWithIds.put(R.id.edit_mode_button, 19);
        sViewsWithIds.put(R.id.calendar_arrow, 20);
        sViewsWithIds.put(R.id.year_month_text, 21);
        sViewsWithIds.put(R.id.expand_icon, 22);
        sViewsWithIds.put(R.id.playback_recycler, 23);
        sViewsWithIds.put(R.id.titleText, 24);
        sViewsWithIds.put(R.id.back_button, 25);
        sViewsWithIds.put(R.id.popup_anchor, 26);
        sViewsWithIds.put(R.id.close_button, 27);
        sViewsWithIds.put(R.id.hidden_view, 28);
    }
    /**
     * Starts with all bits set, so a binding is pending from construction; invalidateAll then
     * narrows it to the single bit 1.
     */
    public long mDirtyFlags = -1L;

    public CalendarzNewBindingImpl(Object bindingComponent, View root) {
        // The count 29 must stay one above the highest slot in sViewsWithIds, or mapBindings has
        // no room for slot 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sViewsWithIds));
    }

    private CalendarzNewBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the layout puts under that id, or a ClassCastException is
        // thrown here, and the slot order must follow the superclass constructor's parameters.
        super(bindingComponent, root, 0, (Button) bindings[1], (ExpCalendarView) bindings[2], (LinearLayout) bindings[3], (FrameLayout) bindings[4], (Button) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (RecyclerView) bindings[8], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (ImageView) bindings[14], (TextView) bindings[15], (RecyclerView) bindings[16], (RecyclerView) bindings[17], (ExpCalendarView) bindings[18], (TextView) bindings[19], (ImageView) bindings[20], (TextView) bindings[21], (ImageView) bindings[22], (RecyclerView) bindings[23], (TextView) bindings[24], (View) bindings[25], (View) bindings[26], (View) bindings[27], (View) bindings[28]);
        // Tagging the root lets the data binding library find this binding again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Locked on this, as in invalidateAll and hasPendingBindings, so flag changes from other
        // threads are seen; with no variables, clearing the flag is the whole bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
