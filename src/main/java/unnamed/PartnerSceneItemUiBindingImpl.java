/*
 * Binds a layout that exposes only its root, so its dirty-flag cycle is all it does: the
 * constructor maps the views, tags the root and invalidates, invalidateAll sets the one bit and
 * requests a rebind, and executeBindings just clears the bit.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_scene_item_ui for AbusSceneIfItemBinding, whose view holder uses only
 * the root: no views by id.
 */
public class PartnerSceneItemUiBindingImpl extends AbusSceneIfItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }
    public long mDirtyFlags = -1L;

    public PartnerSceneItemUiBindingImpl(Object bindingComponent, View root) {
        // The map is empty and the count of 1 covers the root alone, so mapBindings finds no view
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sViewsWithIds));
    }

    private PartnerSceneItemUiBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flags locks this object, so a check in hasPendingBindings
        // never sees a half-made update.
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
            mDirtyFlags = 0;
        }
    }
}
