/*
 * Binds a camera list item layout. mapBindings fills an array of seven views from the root, the
 * private constructor passes them to the base class, and executeBindings writes the bound camera's
 * name into cameraNameView. Two dirty bits drive this: setCameraInfo sets 0x1 and invalidateAll
 * sets 0x2, and the constructor's call to invalidateAll schedules the first pass. Every flag read
 * and write happens under the instance lock. executeBindings takes a snapshot of the flags and
 * clears them before reading mCameraInfo, so a change made during a pass sets a fresh bit for the
 * next one.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

public class CameraListItemBinding3 extends CameraListBindingBase {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 2 to 6 are looked up through this table; slot 0 (the root) and slot 1 (the
        // name view) are also read from the array by the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camPic, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.zwave_icon_camlist, 4);
        sViewsWithIds.put(R.id.ic_forward, 5);
        sViewsWithIds.put(R.id.delete_btn, 6);
    }

    public CameraListItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private CameraListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.cydenex.mCamView2.CircleImageView) bindings[2]
                , (com.cydenex.mCamView2.CameraListLayout) bindings[0]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[4]
        );
        this.cameraNameView.setTag(null);
        // initialize mainContainer
        this.mainContainer.setTag(null);
        // Stores this binding on the root view under the data binding tag, so the binding can be
        // found from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false and leaves mCameraInfo
        // unchanged.
        if (9 == variableId) {
            setCameraInfo((CameraInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCameraInfo(@Nullable CameraInfo cameraInfo) {
        this.mCameraInfo = cameraInfo;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full pass is not downgraded to a
            // partial one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringCameraInfoName = null;
        CameraInfo cameraInfo = mCameraInfo;

        // Mask 0x3 covers both bits. For example, flags of 0x1 after setCameraInfo give 0x1 & 0x3
        // = 0x1, so the name is read; a null cameraInfo leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (cameraInfo != null) {
                    // read cameraInfo.name
                    stringCameraInfoName = cameraInfo.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read, so the view is rewritten only in a pass where
            // the name was just fetched.
            TextViewBindingAdapter.setText(this.cameraNameView, stringCameraInfoName);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll() replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
