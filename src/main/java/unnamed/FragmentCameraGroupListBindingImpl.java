/*
 * Builds the binding for the camera group list. Six views are gathered into slots 1 to 6 and cast
 * into the base binding's constructor, and the root is tagged with this object. setViewModel
 * stores the model and requests a rebind. setGroupInfo only requests a rebind and stores nothing.
 * executeBindings clears the dirty flag and sets no view values, so neither setter changes the
 * views here.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout fragment_camera_group_list: finds its views by id and hands them to CameraGroupListBinding.
 */
public class FragmentCameraGroupListBindingImpl extends CameraGroupListBinding {
    /**
     * Slot numbers are the indexes the private constructor casts, in the same order as the base
     * constructor's parameters.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.setting_button, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.select_all_box, 6);
    }
    /**
     * Starts with all bits set, so the binding is pending from creation.
     */
    public long mDirtyFlags = -1L;

    public FragmentCameraGroupListBindingImpl(Object bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private FragmentCameraGroupListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from the cast at its slot makes this throw ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3], (Button) bindings[4], (RecyclerView) bindings[5], (CheckBox) bindings[6]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(NewCameraListPageViewModel viewModel) {
        // Stores into the viewModel field of the base class. The dirty flag is left untouched, so
        // the rebind this requests finds nothing to change.
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setGroupInfo(CameraGroupInfo groupInfo) {
        // The groupInfo argument is not kept anywhere.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the binding's lock, the same lock hasPendingBindings and
            // executeBindings use.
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
            // Clearing is the whole rebind, because nothing here is written to the views.
            mDirtyFlags = 0;
        }
    }
}
