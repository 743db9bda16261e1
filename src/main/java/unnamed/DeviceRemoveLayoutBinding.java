/*
 * Data-binding class for a layout whose binding code sets no values; it only tracks whether a
 * rebind is pending. The static table assigns view ids to slots 1 to 16 of the array that
 * mapBindings fills. The private constructor casts those slots to view types for the superclass.
 * The constructor then tags the root with this binding and calls invalidateAll, and
 * executeBindings later just clears the flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class DeviceRemoveLayoutBinding extends ZwaveInfoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bitmask, read and written only inside synchronized(this); any nonzero value
     * means a rebind is still pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id gets a slot number in the bindings array. These numbers must match the casts in
        // the private constructor, or views land in the wrong fields.
        sparseIntArray.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.pw_error_warning, 4);
        sViewsWithIds.put(R.id.zwave_remove, 5);
        sViewsWithIds.put(R.id.zwave_add, 6);
        sViewsWithIds.put(R.id.relativeLayout2, 7);
        sViewsWithIds.put(R.id.device_half_screen_layout, 8);
        sViewsWithIds.put(R.id.pw_error_warning_half_screen, 9);
        sViewsWithIds.put(R.id.add_device_half_screen, 10);
        sViewsWithIds.put(R.id.remove_device_half_screen, 11);
        sViewsWithIds.put(R.id.bigAddLayout, 12);
        sViewsWithIds.put(R.id.bigAddDevice, 13);
        sViewsWithIds.put(R.id.add_info_txt, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.device_remove_bt, 16);
    }

    public DeviceRemoveLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 is the array size: slot 0, which is absent from the table, plus the 16 ids listed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sViewsWithIds));
    }

    private DeviceRemoveLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The superclass fixes the argument order, not the slot numbers; slot 10 comes first, and
        // slot 0 is passed as a LinearLayout.
        super(dataBindingComponent, view, 0, (Button) bindings[10], (TextView) bindings[14], (Button) bindings[13], (LinearLayout) bindings[12], (RelativeLayout) bindings[8], (Button) bindings[16], (Button) bindings[4], (Button) bindings[9], (RecyclerView) bindings[15], (RelativeLayout) bindings[7], (LinearLayout) bindings[0], (Button) bindings[11], (TextView) bindings[3], (RelativeLayout) bindings[1], (Button) bindings[6], (Button) bindings[2], (Button) bindings[5]);
        // All bits stay set until the first rebind; invalidateAll() then sets the value to 1.
        this.mDirtyFlags = -1L;
        this.linearLayout2.setTag(null);
        // Stores this binding on the root view under the data-binding id so it can be found again
        // from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // No variables to bind; only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports any variable id as handled while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    // Whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
