/*
 * Turns an inflated time-selection layout into a binding. The static table maps 24 view ids to
 * slots 1 to 24, and mapBindings walks the root and fills a 25-element array by those slots. The
 * private constructor then casts each slot into the base constructor's order. No values are bound,
 * so the dirty flag only tracks whether a rebind is pending.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout schedule_select_time_layout: finds its views by id and hands them to ScheduleSelectTimeLayoutBinding.
 */
public class ScheduleSelectTimeLayoutBindingImpl extends ScheduleSelectTimeLayoutBinding {
    /**
     * A slot number must equal the array index the constructor reads for that view. An id that is
     * missing from the layout leaves its slot null, and the cast lets the null through.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.away_mode_check, 1);
        sViewsWithIds.put(R.id.away_mode_layout, 2);
        sViewsWithIds.put(R.id.away_mode_temperature_text, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.custom_mode_check, 5);
        sViewsWithIds.put(R.id.custom_mode_layout, 6);
        sViewsWithIds.put(R.id.custom_temperature_text, 7);
        sViewsWithIds.put(R.id.endTimeLayout, 8);
        sViewsWithIds.put(R.id.end_time_text, 9);
        sViewsWithIds.put(R.id.home_mode_check, 10);
        sViewsWithIds.put(R.id.home_mode_layout, 11);
        sViewsWithIds.put(R.id.home_mode_temperature_text, 12);
        sViewsWithIds.put(R.id.save_button, 13);
        sViewsWithIds.put(R.id.sleep_mode_check, 14);
        sViewsWithIds.put(R.id.sleep_mode_layout, 15);
        sViewsWithIds.put(R.id.sleep_mode_temperature_text, 16);
        sViewsWithIds.put(R.id.startTimeLayout, 17);
        sViewsWithIds.put(R.id.start_time_text, 18);
        sViewsWithIds.put(R.id.temperature_down_button, 19);
        sViewsWithIds.put(R.id.temperature_up_button, 20);
        sViewsWithIds.put(R.id.titleText, 21);
        sViewsWithIds.put(R.id.wake_mode_check, 22);
        sViewsWithIds.put(R.id.wake_mode_layout, 23);
        sViewsWithIds.put(R.id.wake_mode_temperature_text, 24);
    }
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll narrows the
     * value to 1.
     */
    public long mDirtyFlags = -1L;

    public ScheduleSelectTimeLayoutBindingImpl(Object bindingComponent, View root) {
        // 25 is one more than the highest slot, so slots 1 to 24 index the array directly. Slot 0
        // is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sViewsWithIds));
    }

    private ScheduleSelectTimeLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3], (Button) bindings[4], (View) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[9], (View) bindings[10], (RelativeLayout) bindings[11], (TextView) bindings[12], (Button) bindings[13], (View) bindings[14], (RelativeLayout) bindings[15], (TextView) bindings[16], (RelativeLayout) bindings[17], (TextView) bindings[18], (Button) bindings[19], (Button) bindings[20], (TextView) bindings[21], (View) bindings[22], (RelativeLayout) bindings[23], (TextView) bindings[24]);
        // The tag lets the data-binding library find this binding again from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // This is called last, so the first rebind request sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not guaranteed to be atomic in Java. The lock keeps hasPendingBindings
        // from seeing a half-written flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind is scheduled rather than run here, so executeBindings happens later.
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
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole job. hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
