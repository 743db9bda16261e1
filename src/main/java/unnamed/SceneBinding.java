/*
 * Data-binding class for a scene item layout. It collects views by id from the inflated root,
 * passes them to SceneItemBinding, and tags the root with itself. No variables or expressions are
 * bound, so binding only clears mDirtyFlags. Under synchronized(this), invalidateAll sets the
 * flags and requests a rebind, executeBindings clears them, and hasPendingBindings reports whether
 * any are set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SceneBinding extends SceneItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns each view id a slot from 1 to 15; slot 0 is left to the root, which the
        // constructor reads as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_info_icon, 1);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_info_icon_left, 2);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_info_icon_right, 3);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.scene_triggered_image_view, 4);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.scene_triggered_btn, 5);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.scene_action_button, 6);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_edit_button, 7);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.scene_alarm_button, 8);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_info_icon_left_txt, 9);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_info_icon_right_txt, 10);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwaveIFText, 11);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwaveTHENText, 12);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.delete_img, 13);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.relativeLayout1, 14);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.zwave_scene_name, 15);
    }

    public SceneBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, slots 0 to 15; a new id needs this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }

    private SceneBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id registered above. For example, scene_alarm_button is slot 8
        // and is passed as a RelativeLayout, so a different widget type at that id fails the cast.
        // Nulls fill the superclass parameters for which this layout passes no view.
        super(bindingComponent, root, 0, (ImageView) bindings[1], null, (RelativeLayout) bindings[8],
                (TextView) bindings[6], null, (Button) bindings[15], null, (RelativeLayout) bindings[13],
                (TextView) bindings[7], (ImageView) bindings[3], null, (RelativeLayout) bindings[14], (TextView) bindings[5],
                null, (ImageView) bindings[2], null, null, (TextView) bindings[10], null, (ImageView) bindings[4], null, null,
                (TextView) bindings[9], null, null, null, (TextView) bindings[11], null, null, null, (TextView) bindings[12],
                null, null, null, null, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on its root view under the data-binding tag id, so it can be found
        // from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Field initializers run after super returns, so mDirtyFlags is all ones here; this call
        // sets it to 1 before the first rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
