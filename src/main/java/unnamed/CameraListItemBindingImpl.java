/*
 * Generated binding for camera_list_item. It casts the nine mapped views into
 * CameraListItemBinding and stores the view model and camera the holder sets. The flag only tracks
 * whether a rebind is pending: executeBindings clears it and writes nothing to the views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout camera_list_item: finds its views by id and hands them to CameraListItemBinding.
 */
public class CameraListItemBindingImpl extends CameraListItemBinding {
    /**
     * Each id gets its own slot, 1 through 9, matching the order of the base constructor's view
     * parameters.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.camera_icon, 4);
        sViewsWithIds.put(R.id.menu_button, 5);
        sViewsWithIds.put(R.id.detail_text, 6);
        sViewsWithIds.put(R.id.primary_button, 7);
        sViewsWithIds.put(R.id.secondary_button, 8);
        sViewsWithIds.put(R.id.root_layout, 9);
    }
    /**
     * All bits set at creation, so hasPendingBindings is true before the first pass.
     */
    public long mDirtyFlags = -1L;

    public CameraListItemBindingImpl(Object bindingComponent, View root) {
        // Ten slots: the ids fill 1 to 9 and slot 0 gets no id from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private CameraListItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's widget types; a view of another class in that slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageButton) bindings[5], (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8], (LinearLayout) bindings[9]);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the row's view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(NewCameraListPageViewModel viewModel) {
        // Only the field changes and no dirty bit is set; the view model is read later by whatever
        // uses the binding.
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        requestRebind();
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
        // Clearing the flag ends the pending state; no view is written here, so name, picture and
        // buttons are set by the holder.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
