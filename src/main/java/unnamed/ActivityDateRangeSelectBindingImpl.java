/*
 * Finds the date range screen's five buttons and hands them to its base, with no observables or
 * listeners. sViewsWithIds sends each id to slots 1 to 5 of a six-slot array, and the dirty flag
 * only tracks whether a rebind was requested.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_date_range_select: finds its views by id and hands them to ActivityDateRangeSelectBinding.
 */
public class ActivityDateRangeSelectBindingImpl extends ActivityDateRangeSelectBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.always_button, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.day_button, 3);
        sViewsWithIds.put(R.id.fixed_button, 4);
        sViewsWithIds.put(R.id.week_button, 5);
    }
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityDateRangeSelectBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private ActivityDateRangeSelectBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 nothing is registered, so only invalidateAll makes the
        // binding dirty.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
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
            // Clearing the flag is all there is to bind; the buttons keep the state the layout
            // gave them.
            mDirtyFlags = 0;
        }
    }
}
