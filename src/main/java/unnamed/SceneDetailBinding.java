/*
 * Holds references to the 27 views of a scene detail layout and binds no data: there are no
 * variables, no observed fields and no expressions, so executeBindings only clears the dirty
 * flags. The public constructor has mapBindings fill a 27-slot array from the root using
 * sViewsWithIds, and the private constructor casts each slot to its view type and hands it to the
 * base class. invalidateAll, called from the constructor, sets a pending bit that
 * hasPendingBindings reports until the first pass clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prolink2u.mLiveView.R;

public class SceneDetailBinding extends SceneBindingBase {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root (mainContainer),
        // so ids start at 1, and every slot must stay below the 27 passed to ViewDataBinding.mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 3);
        sViewsWithIds.put(R.id.historyBtn, 4);
        sViewsWithIds.put(R.id.pushBtn, 5);
        sViewsWithIds.put(R.id.relayout, 6);
        sViewsWithIds.put(R.id.relativeLayout1, 7);
        sViewsWithIds.put(R.id.zwave_scene_name, 8);
        sViewsWithIds.put(R.id.relativeLayout9, 9);
        sViewsWithIds.put(R.id.scene_icon_layout, 10);
        sViewsWithIds.put(R.id.zwave_scene_info_icon, 11);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_left, 12);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_right, 13);
        sViewsWithIds.put(R.id.scene_triggered_image_view, 14);
        sViewsWithIds.put(R.id.zwaveIFText, 15);
        sViewsWithIds.put(R.id.zwaveTHENText, 16);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_left_txt, 17);
        sViewsWithIds.put(R.id.zwave_scene_info_icon_right_txt, 18);
        sViewsWithIds.put(R.id.scene_function_layout, 19);
        sViewsWithIds.put(R.id.scene_triggered_btn, 20);
        sViewsWithIds.put(R.id.zwave_scene_edit_button, 21);
        sViewsWithIds.put(R.id.scene_action_button, 22);
        sViewsWithIds.put(R.id.scene_alarm_button, 23);
        sViewsWithIds.put(R.id.delete_img, 24);
        sViewsWithIds.put(R.id.setScene, 25);
        sViewsWithIds.put(R.id.testScene, 26);
    }

    public SceneDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, one more than the highest slot, 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sViewsWithIds));
    }

    private SceneDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which handles no local field ids. The arguments must
        // follow the base constructor's parameter order, and each index comes from sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[24]
                , (android.widget.Button) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[22]
                , (android.widget.Button) bindings[23]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.Button) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.Button) bindings[21]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
        );
        // initialize mainContainer
        this.mainContainer.setTag(null);
        // Stores this binding on the root view under the data binding tag, so the binding can be
        // retrieved from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the pending bit so the first executeBindings pass runs, which clears the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true; 0x1 is the only bit
                // this class ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing; both arguments are ignored.
        return true;
    }



    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings
        // reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No local fields are ever registered, so every id returns false and never marks the
            // binding dirty.
            default: return false;
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll() replaces it with 0x1 before any pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
