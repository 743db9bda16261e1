/*
 * Follows the same pattern for one row of a schedule list. Nine view ids map to slots 1 to 9. The
 * constructor casts those slots in slot order and passes them to ScheduleTimeItemBinding. It tags
 * the root with the binding and marks the binding dirty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout schedule_time_item: finds its views by id and hands them to ScheduleTimeItemBinding.
 */
public class ScheduleTimeItemBindingImpl extends ScheduleTimeItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slots are not in alphabetical order. The constructor reads them from 1 to 9 in the
        // order listed here. Slot 1 must therefore hold a Button, slots 2 and 3 RelativeLayouts,
        // slots 4 and 5 ImageViews and slots 6 to 9 TextViews, or a cast throws.
        sViewsWithIds.put(R.id.view_mode_view, 1);
        sViewsWithIds.put(R.id.edit_mode_view, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.last_item_footer, 4);
        sViewsWithIds.put(R.id.mode_icon, 5);
        sViewsWithIds.put(R.id.time_text, 6);
        sViewsWithIds.put(R.id.left_text, 7);
        sViewsWithIds.put(R.id.mode_name_text, 8);
        sViewsWithIds.put(R.id.temperature_text, 9);
    }
    /**
     * -1 means pending until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ScheduleTimeItemBindingImpl(Object bindingComponent, View root) {
        // 10 covers slots 1 to 9, with index 0 unused by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private ScheduleTimeItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
            // Clearing the flag is the only work, since no values are bound.
            mDirtyFlags = 0;
        }
    }
}
