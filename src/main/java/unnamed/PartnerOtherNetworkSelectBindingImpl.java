/*
 * Turns the inflated partner network menu into a binding. Four id-tagged views fill slots 1 to 4
 * of a 5-slot array and are cast and passed to the base class. A rebind is then flagged, and it
 * only resets the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_other_network_select: finds its views by id and hands them to AbusOtherNetworkSelectBinding.
 */
public class PartnerOtherNetworkSelectBindingImpl extends AbusOtherNetworkSelectBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.advanced_button, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.layout_root, 3);
        sViewsWithIds.put(R.id.wired_button, 4);
    }
    public long mDirtyFlags = -1L;

    public PartnerOtherNetworkSelectBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private PartnerOtherNetworkSelectBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Slot 3 (layout_root) must be a ViewGroup and the others Buttons; a different view type
        // in the layout throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (android.view.ViewGroup) bindings[3], (Button) bindings[4]);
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
        // No views or variables change here; clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
