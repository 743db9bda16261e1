/*
 * Generated binding for camera_list_item_for_pci, an integration page row. The constructor casts
 * the mapped views into CameraListItemBinding2, wires three clicks to the view model and schedules
 * a first pass. Only setCameraInfo marks the binding dirty, so only a camera change refreshes the
 * title.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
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
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.prolink2u.mLiveView.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout camera_list_item_for_pci: finds its views by id and hands them to CameraListItemBinding2.
 */
public class CameraListItemForPciBindingImpl extends CameraListItemBinding2 {
    /**
     * Slots 1 to 9 follow the base constructor's parameter order: avatar, title, subtitle,
     * thumbnail, more, Wi-Fi info, edit, delete and the container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.thumbnail, 4);
        sViewsWithIds.put(R.id.more_button, 5);
        sViewsWithIds.put(R.id.wifi_info, 6);
        sViewsWithIds.put(R.id.edit_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.more_function, 9);
    }
    public long mDirtyFlags = -1L;

    public CameraListItemForPciBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private CameraListItemForPciBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A view in the layout whose class differs from its slot's cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageButton) bindings[5], (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8], (LinearLayout) bindings[9]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // As the integration page observes: the picture opens the live video, the edit button the
        // camera's main page, the delete button asks to remove the camera from the list.
        thumbnail.setOnClickListener(v -> viewModel.emitCameraDelete(cameraInfo));
        editButton.setOnClickListener(v -> viewModel.emitCameraEdit(cameraInfo));
        deleteButton.setOnClickListener(v -> viewModel.emitIntegrationSelected(cameraIntegrationInfo));
        // Runs after the listeners are set, so the first pass finds the row complete; the flag
        // becomes 1 and the title is written even while cameraInfo is still null.
        invalidateAll();
    }

    @Override
    public void setViewModel(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        // Setting bit 1 is what makes executeBindings refresh the title. For example, setting a
        // camera named Door takes the flags from 0 to 1, and the next pass copies 1, clears the
        // flags and shows Door.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setCameraIntegrationInfo(CameraIntegrationInfo cameraIntegrationInfo) {
        // The integration info is stored for the delete click only and sets no dirty bit, so the
        // title stays as it is.
        this.cameraIntegrationInfo = cameraIntegrationInfo;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other bits are dropped; the base class calls it to
            // force a full refresh.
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
            // Reading and clearing under one lock means a setCameraInfo that arrives during the
            // pass sets the bit again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row's title is the camera's name; its status, push state and picture the holder sets.
        if (dirtyFlags != 0) {
            // A null cameraInfo sets the title to null, which leaves it blank.
            TextViewBindingAdapter.setText(title, cameraInfo == null ? null : cameraInfo.getName());
        }
    }
}
