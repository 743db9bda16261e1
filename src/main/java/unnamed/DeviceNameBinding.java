/*
 * Data binding for a layout with two child views mapped through VIEW_IDS, and with no variables or
 * observed fields. mapBindings fills three slots; slot 0 is cast to LinearLayout and the other two
 * come from the ids in VIEW_IDS. dirtyFlags, guarded by the instance lock, marks a pending rebind.
 * Construction marks it and requests a rebind, and executeBindings only clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

public class DeviceNameBinding extends DeviceNameBindingBase {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.device_name_layout, 1);
        VIEW_IDS.put(R.id.name, 2);
    }

    public long dirtyFlags = -1L;

    public DeviceNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, VIEW_IDS));
    }

    private DeviceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RelativeLayout) bindings[1],
                (Button) bindings[2]);
        this.viewHeight.setTag(null);
        // Tagging the root view with this binding lets the data binding library find the binding
        // from its view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never forces a rebind.
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
