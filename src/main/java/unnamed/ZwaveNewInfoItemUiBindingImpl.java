/*
 * Builds the binding for one device row: mapBindings fills a twelve-slot array from the id table,
 * the private constructor casts slots 1 to 11 to their view types and passes them up with the
 * root, and with no variables the rebind work is only flag bookkeeping.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout zwave_new_info_item_ui: finds its views by id and hands them to DeviceItemBinding.
 */
public class ZwaveNewInfoItemUiBindingImpl extends DeviceItemBinding {
    /**
     * Slot 9 has no id, so the root stands in that position of the super call; slot 0 is not
     * passed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.battery_level_image, 2);
        sViewsWithIds.put(R.id.battery_level_text, 3);
        sViewsWithIds.put(R.id.device_button, 4);
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.lock_icon, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.roomText, 8);
        sViewsWithIds.put(R.id.status_icon, 10);
        sViewsWithIds.put(R.id.status_text, 11);
    }
    public long mDirtyFlags = -1L;

    public ZwaveNewInfoItemUiBindingImpl(Object bindingComponent, View root) {
        // Twelve slots cover the largest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private ZwaveNewInfoItemUiBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (RelativeLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], root, (ImageView) bindings[10], (TextView) bindings[11]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Starts with pending bindings, since invalidateAll sets the flag to 1 and asks for a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
