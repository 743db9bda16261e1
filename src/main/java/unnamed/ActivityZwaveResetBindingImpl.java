/*
 * Resolves the eight views of the Z-Wave reset layout (texts, layouts and buttons) by id and
 * passes them to ZwaveResetBinding. No data is bound: invalidateAll marks the binding dirty and
 * asks for a rebind, and executeBindings only clears the mark.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_zwave_reset: finds its views by id and hands them to ZwaveResetBinding.
 */
public class ActivityZwaveResetBindingImpl extends ZwaveResetBinding {
    /**
     * Each id is paired with the array slot, 1 to 8, that the constructor reads and casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.animation_text_view, 1);
        sViewsWithIds.put(R.id.animation_layout, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.body_layout, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.top_left_button, 7);
        sViewsWithIds.put(R.id.bottom_right_button, 8);
    }
    public long mDirtyFlags = -1L;

    public ActivityZwaveResetBindingImpl(Object bindingComponent, View root) {
        // Nine slots, so index 8 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private ActivityZwaveResetBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A cast that disagrees with the view's type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3], (RelativeLayout) bindings[4], (LinearLayout) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[7], (Button) bindings[8]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind runs after the lock is released, so the flag is already 1 when the rebind
        // is scheduled.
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
            mDirtyFlags = 0;
        }
    }
}
