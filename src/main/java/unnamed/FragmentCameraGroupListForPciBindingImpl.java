/*
 * Builds the binding for the integration camera group list. Five views are gathered into slots 1
 * to 5 and cast into the base binding. The root is tagged, and the third button's click is wired
 * to the view model. setCameraGroupInfo sets the dirty bit, while setCameraIntegrationInfo and
 * setViewModel only store their value. executeBindings takes and clears the flag under the lock,
 * then writes the group's name into groupHeader only when the flag was set.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout fragment_camera_group_list_for_pci: finds its views by id and hands them to FragmentCameraGroupListBinding.
 */
public class FragmentCameraGroupListForPciBindingImpl extends FragmentCameraGroupListBinding {
    /**
     * Each slot number is the index the private constructor casts, in the order of the base
     * constructor's parameters.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_button, 1);
        sViewsWithIds.put(R.id.second_button, 2);
        sViewsWithIds.put(R.id.third_button, 3);
        sViewsWithIds.put(R.id.camera_list, 4);
        sViewsWithIds.put(R.id.select_check_box, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentCameraGroupListForPciBindingImpl(Object bindingComponent, View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private FragmentCameraGroupListForPciBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], (CheckBox) bindings[5]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The lambda reads viewModel and integrationInfo when the click happens, not when the
        // binding is built, so later setter calls take effect. A click before setViewModel throws
        // NullPointerException.
        thirdButton.setOnClickListener(v -> viewModel.emitIntegrationSelected(integrationInfo)); // asks to remove the group
        invalidateAll();
    }

    @Override
    public void setViewModel(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setCameraGroupInfo(CameraGroupInfo cameraGroup) {
        // The field is stored before the flag is set, so the rebind that follows reads the new
        // group.
        this.cameraGroup = cameraGroup;
        synchronized (this) {
            // ORs in bit 1 and keeps any other bits. Only nonzero versus zero is tested in
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setCameraIntegrationInfo(CameraIntegrationInfo integrationInfo) {
        this.integrationInfo = integrationInfo;
        // No dirty bit is set here, so the rebind this requests leaves groupHeader as it was. The
        // new value is used at the next click.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with 1. That is enough, because executeBindings only tests for
            // nonzero.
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
        long dirtyFlags;
        synchronized (this) {
            // The flag is copied and cleared inside the lock, and the text is set outside it. A
            // setter called during that time sets the flag again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The group's header is the group's name.
        if (dirtyFlags != 0) {
            // With no group set, the header text is set to null.
            TextViewBindingAdapter.setText(groupHeader, cameraGroup == null ? null : cameraGroup.getName());
        }
    }
}
