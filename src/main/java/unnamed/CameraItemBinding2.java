/*
 * Binds one camera list row to a NewCameraListPageViewModel and a CameraInfo. Setters and
 * observable changes set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views that the set bits cover. It watches the view
 * model's refreshing flag so the action button hides while refreshing. Clicks on the avatar and on
 * the action button go through ClickHandler and become delete or edit events on the view model.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraItemBinding2 extends CameraGroupDetailItemBinding2 implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray VIEW_INDEX_MAP =  new SparseIntArray();
    static{
        // Indices 0 to 2 are not listed here; the constructor takes them as the root, avatar and
        // action button, and clears their tags.
        VIEW_INDEX_MAP.put(R.id.treeImage, 3);
        VIEW_INDEX_MAP.put(R.id.camera_online_status, 4);
        VIEW_INDEX_MAP.put(R.id.name_layout, 5);
        VIEW_INDEX_MAP.put(R.id.camera_name, 6);
        VIEW_INDEX_MAP.put(R.id.camera_sd_status, 7);
        VIEW_INDEX_MAP.put(R.id.camera_nas_status, 8);
        VIEW_INDEX_MAP.put(R.id.camera_push, 9);
        VIEW_INDEX_MAP.put(R.id.detailLayout, 10);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickCallback2;
    @Nullable
    public final android.view.View.OnClickListener clickCallback1;

    /**
     * Bits are 0x1 for a refreshing value change, 0x2 for a new view model, 0x4 for new camera
     * info and 0x8 for full invalidation. The value starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    public CameraItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Maps 11 views, at indices 0 to 10, out of the inflated layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the superclass
    private CameraItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the local field count, matching the single local field id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageButton) bindings[9]
                , (TextView) bindings[7]
                , (Button) bindings[2]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[3]
        );
        super.avatarImage.setTag(null);
        super.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the data binding library
        // get this binding back from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The ids 2 and 1 become the callbackArg that _internalCallbackOnClick switches on.
        clickCallback2 = new ClickHandler(this, 2);
        clickCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass, so it isn't lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        int viewModelRefreshingViewGONEViewVISIBLE = 0;
        final NewCameraListPageViewModel viewModel = super.viewModel1;
        // dirty flag set:
        if ((dirtyFlags & 0xbL) != 0) {
            // Mask 0xb covers a refreshing change, a new view model and full invalidation. Camera
            // info alone skips this block (0x4 & 0xb == 0), because this pass binds nothing from
            // it.
            if (viewModel != null) {
                // read refreshing
                viewModelRefreshing = viewModel.getRefreshing();
            }

            // Registering under local id 0 routes later changes of the refreshing observable to
            // onFieldChange. A new view model moves the registration to its observable.
            updateRegistration(0, viewModelRefreshing);

            if (viewModelRefreshing != null) {
                // read refreshing.get()
                viewModelRefreshingGet = viewModelRefreshing.get();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(viewModelRefreshingGet) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the action button is hidden while refreshing
            if(viewModelRefreshingGet) {
                viewModelRefreshingViewGONEViewVISIBLE = View.GONE;
            }
            else {
                viewModelRefreshingViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        // dirty flag set:
        if ((dirtyFlags & 0x8L) != 0) {
            // set listeners
            this.avatarImage.setOnClickListener(this.clickCallback1);
            // Listeners are set only on full invalidation (0x8), because the callback objects are
            // final for the life of the binding.
            this.actionButton.setOnClickListener(this.clickCallback2);
        }
        // This check uses the same 0xb mask as the block above, so the visibility applied here has
        // always just been computed.
        if ((dirtyFlags & 0xbL) != 0) {
            // set visibility
            this.actionButton.setVisibility(viewModelRefreshingViewGONEViewVISIBLE);
        }
    }


    @Override
    public final void _internalCallbackOnClick(final int callbackArg, final View view) {
        final NewCameraListPageViewModel viewModel = super.viewModel1;
        final CameraInfo cameraInfo = super.cameraInfo1;
        // Arg 1 comes from the avatar and raises a delete; arg 2 comes from the action button and
        // raises an edit. Both do nothing when there is no view model, but a null cameraInfo is
        // still passed on.
        switch (callbackArg) {
            case 1: {
                final boolean vmModelNotNull = (viewModel) != null;
                if (vmModelNotNull) {
                    viewModel.emitCameraDelete(cameraInfo);
                }
                break;
            }
            case 2: {
                final boolean vmModelNotNull1 = (viewModel) != null;
                if (vmModelNotNull1) {
                    viewModel.emitCameraEdit(cameraInfo);
                }
                break;
            }
        }
    }


    @Override
    public void setViewModel(@Nullable final NewCameraListPageViewModel viewModel) {
        super.viewModel1 = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        // 12 must match the view model id checked in setVariable.
        super.notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public void setCameraInfo(@Nullable final CameraInfo cameraInfo) {
        // Bit 0x4 is in no mask that executeBindings checks, so the value is only stored for click
        // handling.
        super.cameraInfo1 = cameraInfo;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        // 16 must match the camera info id checked in setVariable.
        super.notifyPropertyChanged(16);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough: 0x8 passes both the 0xb check and the 0x8
            // check, so every branch of executeBindings runs.
            this.dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                final ObservableBoolean viewModelRefreshing = (ObservableBoolean) object;
                return markDirtyBit1(fieldId);
        }
        return false;
    }

    public final boolean markDirtyBit1(final int fieldId) {
        // A return of true makes the base binding schedule a rebind. For example, refreshing
        // turning true sets 0x1, and the next pass hides the button.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Any id other than 12 or 16 returns false, which tells the caller that this layout
        // doesn't use that variable.
        if (12 == variableId) {
            setViewModel((NewCameraListPageViewModel) variable);
        }
        else if (16 == variableId) {
            setCameraInfo((CameraInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 on its own.
            return dirtyFlags != 0;
        }
    }

}
