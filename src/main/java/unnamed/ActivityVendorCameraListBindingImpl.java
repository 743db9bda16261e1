/*
 * Builds the camera list binding of a home by resolving its eleven views by id and passing them to
 * ActivityIngelecCameraListBinding. The map's slot numbers 1 to 11 follow the constructor's
 * parameter order, so slot 2 is the RecyclerView and slot 6 is the home name text. No data is
 * bound; the dirty flag only tracks pending rebinds.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_ingelec_camera_list: finds its views by id and hands them to ActivityIngelecCameraListBinding.
 */
public class ActivityVendorCameraListBindingImpl extends ActivityIngelecCameraListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_camera_button, 1);
        sViewsWithIds.put(R.id.camera_list, 2);
        sViewsWithIds.put(R.id.controlLayout, 3);
        sViewsWithIds.put(R.id.delete_home_button, 4);
        sViewsWithIds.put(R.id.empty_add_camera_layout, 5);
        sViewsWithIds.put(R.id.home_name_text, 6);
        sViewsWithIds.put(R.id.info_button, 7);
        sViewsWithIds.put(R.id.logout_button, 8);
        sViewsWithIds.put(R.id.name_layout, 9);
        sViewsWithIds.put(R.id.next_button, 10);
        sViewsWithIds.put(R.id.previous_button, 11);
    }
    /**
     * -1L sets every bit, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityVendorCameraListBindingImpl(Object bindingComponent, View root) {
        // Twelve slots, one more than the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private ActivityVendorCameraListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[2], (RelativeLayout) bindings[3], (Button) bindings[4], (RelativeLayout) bindings[5], (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8], (RelativeLayout) bindings[9], (Button) bindings[10], (Button) bindings[11]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Schedules the first rebind once every view field is assigned.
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
        // The flag is read and written under the same lock as in invalidateAll and
        // hasPendingBindings, so a rebind request on one thread and a check on another see a
        // consistent value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
