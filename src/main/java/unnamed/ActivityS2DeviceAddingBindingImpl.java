/*
 * Finds the cancel button of the device adding layout by id and hands it to
 * ActivityS2DeviceAddingBinding. Nothing in the layout is bound to data, so invalidateAll and
 * executeBindings only set and clear the pending flag that hasPendingBindings reports.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_s2_device_adding: finds its views by id and hands them to ActivityS2DeviceAddingBinding.
 */
public class ActivityS2DeviceAddingBindingImpl extends ActivityS2DeviceAddingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_button, 1);
    }
    public long mDirtyFlags = -1L;

    public ActivityS2DeviceAddingBindingImpl(Object bindingComponent, View root) {
        // Two slots: index 1 holds the cancel button, the only entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private ActivityS2DeviceAddingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Requests the first rebind as soon as the views are wired; the flag stays set until
        // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
}
