/*
 * Builds the binding for one group row: mapBindings walks the inflated root and fills a ten-slot
 * array from the id table, the private constructor casts each slot and passes it up, and with no
 * variables a binding pass only clears a dirty flag.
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
 * The binding of layout zwave_new_group_item_ui: finds its views by id and hands them to GroupItemBinding.
 */
public class ZwaveNewGroupItemUiBindingImpl extends GroupItemBinding {
    /**
     * Slots 0 and 7 have no id; slot 7's place in the super call below is taken by the root
     * itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.color_mask_image, 1);
        sViewsWithIds.put(R.id.colorful_button, 2);
        sViewsWithIds.put(R.id.group_image, 3);
        sViewsWithIds.put(R.id.groupName, 4);
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.power_button, 6);
        sViewsWithIds.put(R.id.toggle_off_view, 8);
        sViewsWithIds.put(R.id.toggle_on_button, 9);
    }
    public long mDirtyFlags = -1L;

    public ZwaveNewGroupItemUiBindingImpl(Object bindingComponent, View root) {
        // The 10 must exceed the largest slot, 9, or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private ZwaveNewGroupItemUiBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[5], (Button) bindings[6], root, (View) bindings[8], (Button) bindings[9]);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
