/*
 * Finds the room schedule detail layout's views by id and passes them, cast to their types, to
 * RoomScheduleDetailBinding. With no bound variables, its rebind cycle only sets and clears a
 * dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout room_schedule_detail: finds its views by id and hands them to RoomScheduleDetailBinding.
 */
public class RoomScheduleDetailBindingImpl extends RoomScheduleDetailBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 12 follow the
     * constructor's parameter order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.edit_button, 3);
        sViewsWithIds.put(R.id.friday_button, 4);
        sViewsWithIds.put(R.id.monday_button, 5);
        sViewsWithIds.put(R.id.saturday_button, 6);
        sViewsWithIds.put(R.id.sunday_button, 7);
        sViewsWithIds.put(R.id.thursday_button, 8);
        sViewsWithIds.put(R.id.time_list, 9);
        sViewsWithIds.put(R.id.timeline_view, 10);
        sViewsWithIds.put(R.id.tuesday_button, 11);
        sViewsWithIds.put(R.id.wednesday_button, 12);
    }
    /**
     * Starts with every bit set, then invalidateAll sets it to 1; any nonzero value means a rebind
     * is pending.
     */
    public long mDirtyFlags = -1L;

    public RoomScheduleDetailBindingImpl(Object bindingComponent, View root) {
        // 13 is the highest slot index, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    private RoomScheduleDetailBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A view under one of these ids whose type differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (RecyclerView) bindings[9], (com.selrivio.eric.CustomTimelineLayout) bindings[10], (Button) bindings[11], (Button) bindings[12]);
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
            // Nothing is bound, so executing only clears the flag, which makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
