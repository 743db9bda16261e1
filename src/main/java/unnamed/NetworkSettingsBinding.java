/*
 * Binding for a network settings screen that has no variables. It maps the layout's views once,
 * hands them to the base class and keeps only a dirty flag. invalidateAll sets the flag and
 * requests a rebind. executeBindings only clears the flag, because no expressions are bound, and
 * hasPendingBindings reports whether the flag is still set.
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

import com.prolink2u.mLiveView.R;

public class NetworkSettingsBinding extends NetworkSettingsBindingBase {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slot 0 has no id entry
     * here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.relativeLayout1, 1);
        viewIdMap.put(R.id.ok_idPasswd, 2);
        viewIdMap.put(R.id.cancel_bt, 3);
        viewIdMap.put(R.id.textView1, 4);
        viewIdMap.put(R.id.network_wired_network_layout, 5);
        viewIdMap.put(R.id.info_btn, 6);
        viewIdMap.put(R.id.network_advanced_layout, 7);
        viewIdMap.put(R.id.info_btn2, 8);
    }
    
    /**
     * All bits start set, so the binding reads as dirty until invalidateAll() replaces the flags with 0x1.
     */
    public long dirtyFlags = -1;

    public NetworkSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIdMap));
    }

    // the views are mapped once and then handed to the base binding
    private NetworkSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match viewIdMap; a mismatch either fails the cast or hands the
        // base class the wrong widget.
        super(bindingComponent, root, 0, (Button) bindings[3], (ImageView) bindings[6], (ImageView) bindings[8],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (Button) bindings[2],
                (RelativeLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[4]);

        this.mainMobileSettings.setTag(null);
        
        // Storing this object under the dataBinding tag id is what lets ViewDataBinding.getBinding
        // on the root return it later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    
    /**
     * Returns true for any variable id, although nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change reports false and never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
