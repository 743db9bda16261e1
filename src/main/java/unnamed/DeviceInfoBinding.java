/*
 * Data binding for the device info layout with no bound variables. Construction maps the layout's
 * views into five slots, hands them to DeviceModelBinding and marks the binding dirty.
 * executeBindings only clears the dirty flags because nothing is bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

public class DeviceInfoBinding extends DeviceModelBinding {

    /**
     * Maps view ids to slot indexes in the array that mapBindings fills; slot 0 is not listed and
     * is passed on as the RelativeLayout.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Nonzero means bindings are pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0 under the object's lock.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.nextbtn, 1);
        VIEW_ID_MAP.put(R.id.device_name_layout, 2);
        VIEW_ID_MAP.put(R.id.deviceModel, 3);
        VIEW_ID_MAP.put(R.id.name, 4);
    }

    public DeviceInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, VIEW_ID_MAP));
    }

    private DeviceInfoBinding(DataBindingComponent component, View root, Object[] objs) {
        // Slots 3, 0, 2, 4 and 1 are cast to the types DeviceModelBinding's constructor expects; a
        // slot holding a view of another type fails the cast here.
        super(component, root, 0, (ImageView) objs[3], (RelativeLayout) objs[0], (LinearLayout) objs[2], (Button) objs[4], (ImageView) objs[1]);
        this.containertitle.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and value without storing them.
        return true;
    }
}
