/*
 * Looks up the five views of the camera list layout by id and passes them to AbusCameraListBinding
 * in slot order. No layout variable is bound, so the dirty flag only records whether a rebind was
 * requested. invalidateAll sets the flag and schedules a rebind, and executeBindings clears it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_abus_camera_list: finds its views by id and hands them to AbusCameraListBinding.
 */
public class ActivityPartnerCameraListBindingImpl extends AbusCameraListBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 5 are the
     * indices the constructor casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.emptyAddLayout, 3);
        sViewsWithIds.put(R.id.info_button, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityPartnerCameraListBindingImpl(Object bindingComponent, View root) {
        // Six slots, so the highest index, 5, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private ActivityPartnerCameraListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (RelativeLayout) bindings[3], (Button) bindings[4], (RecyclerView) bindings[5]);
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
            mDirtyFlags = 0;
        }
    }
}
