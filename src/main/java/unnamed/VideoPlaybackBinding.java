/*
 * Data-binding class for a playback layout with a back button, camera name, convert controls, a
 * TextureView, time labels and a CrystalRangeSeekbar. It collects the views by id from the
 * inflated root, passes them to LocalPlaybackConvertMp4Binding, and tags the root with itself.
 * With no variables or expressions bound, mDirtyFlags under synchronized(this) is the only state.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class VideoPlaybackBinding extends LocalPlaybackConvertMp4Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns 15 view ids to slots 1 to 15; no id takes slot 0, the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.buttonlayout, 1);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.back, 2);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.camname, 3);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.convertlayout, 4);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.convertimg, 5);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.textureView, 6);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.duration_text, 7);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.convert_text, 8);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.play_text, 9);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.file_text, 10);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.seekbarlayout, 11);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.start_time_text, 12);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.end_time_text, 13);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.rangeSeekbar, 14);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.playbackFrame, 15);
    }

    public VideoPlaybackBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, slots 0 to 15; a new id needs this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }

    private VideoPlaybackBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass's parameter order and must match the ids above. For
        // example, rangeSeekbar is slot 14, cast to CrystalRangeSeekbar, and textureView is slot
        // 6, cast to TextureView. The root in slot 0 is passed as a RelativeLayout, and a changed
        // widget type at any id fails its cast.
        super(bindingComponent, root, 0, (Button) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[3],
                (TextView) bindings[8], (ImageView) bindings[5], (RelativeLayout) bindings[4], (TextView) bindings[7],
                (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[9], (FrameLayout) bindings[15],
                (CrystalRangeSeekbar) bindings[14], (RelativeLayout) bindings[0], (RelativeLayout) bindings[11],
                (TextView) bindings[12], (TextureView) bindings[6]);
        // rootLayout is not declared here, so the superclass constructor must have set it, or this
        // call throws NullPointerException.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag id so it can be found
        // from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // mDirtyFlags was set to all ones after super returned; this call sets it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Only the flag write is locked; requestRebind runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is all a rebind does; hasPendingBindings stays false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nonzero means a rebind is pending; all bits are set until the constructor narrows it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
