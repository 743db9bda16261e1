/*
 * Finds the room schedule page's thirty views by id and passes them, cast to their types, to
 * RoomSchedulePageViewBinding. It then tags the root with this binding and marks it dirty. With no
 * bound variables, executing a rebind only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout room_schedule_page_view: finds its views by id and hands them to RoomSchedulePageViewBinding.
 */
public class RoomSchedulePageViewBindingImpl extends RoomSchedulePageViewBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slots 1 to 30 follow the
     * constructor's parameter order, with the setting views at 28 to 30.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.cool_button, 2);
        sViewsWithIds.put(R.id.enable_check_box, 3);
        sViewsWithIds.put(R.id.heat_button, 4);
        sViewsWithIds.put(R.id.house_mode0_decrease_button, 5);
        sViewsWithIds.put(R.id.house_mode0_increase_button, 6);
        sViewsWithIds.put(R.id.house_mode0_text, 7);
        sViewsWithIds.put(R.id.house_mode1_decrease_button, 8);
        sViewsWithIds.put(R.id.house_mode1_increase_button, 9);
        sViewsWithIds.put(R.id.house_mode1_text, 10);
        sViewsWithIds.put(R.id.house_mode2_decrease_button, 11);
        sViewsWithIds.put(R.id.house_mode2_increase_button, 12);
        sViewsWithIds.put(R.id.house_mode2_text, 13);
        sViewsWithIds.put(R.id.house_mode3_decrease_button, 14);
        sViewsWithIds.put(R.id.house_mode3_increase_button, 15);
        sViewsWithIds.put(R.id.house_mode3_text, 16);
        sViewsWithIds.put(R.id.house_mode_indicator, 17);
        sViewsWithIds.put(R.id.house_mode_options_layout, 18);
        sViewsWithIds.put(R.id.house_mode_type_item, 19);
        sViewsWithIds.put(R.id.marquee_text, 20);
        sViewsWithIds.put(R.id.save_button, 21);
        sViewsWithIds.put(R.id.schedule_layout, 22);
        sViewsWithIds.put(R.id.schedule_type_menu, 23);
        sViewsWithIds.put(R.id.schedule_type_selector, 24);
        sViewsWithIds.put(R.id.schedule_type_text, 25);
        sViewsWithIds.put(R.id.temperature_scale_button, 26);
        sViewsWithIds.put(R.id.title_text, 27);
        sViewsWithIds.put(R.id.setting_type_item, 28);
        sViewsWithIds.put(R.id.setting_indicator, 29);
        sViewsWithIds.put(R.id.setting_options_layout, 30);
    }
    /**
     * Starts with every bit set; invalidateAll then sets 1 and executeBindings sets 0. Any nonzero
     * value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public RoomSchedulePageViewBindingImpl(Object bindingComponent, View root) {
        // 31 is the highest slot index, 30, plus one, so the array has room for every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sViewsWithIds));
    }

    private RoomSchedulePageViewBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to ToggleButton, and slots 17, 19, 23, 24, 28 and 29 only to View. A
        // layout view whose type does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ToggleButton) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (TextView) bindings[7], (Button) bindings[8], (Button) bindings[9], (TextView) bindings[10], (Button) bindings[11], (Button) bindings[12], (TextView) bindings[13], (Button) bindings[14], (Button) bindings[15], (TextView) bindings[16], (View) bindings[17], (RelativeLayout) bindings[18], (View) bindings[19], (TextView) bindings[20], (Button) bindings[21], (RelativeLayout) bindings[22], (View) bindings[23], (View) bindings[24], (TextView) bindings[25], (Button) bindings[26], (TextView) bindings[27], (View) bindings[28], (View) bindings[29], (RelativeLayout) bindings[30]);
        // Tagging the root lets data binding lookups on that view return this binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks for executeBindings to run later; until then hasPendingBindings reports true.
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
            // Nothing is bound, so executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
