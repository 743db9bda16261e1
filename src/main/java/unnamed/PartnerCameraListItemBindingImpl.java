/*
 * Turns an inflated partner camera list row into a binding: its five id-tagged views are gathered
 * into a 6-slot array, cast and passed to the base class. invalidateAll then marks the row for a
 * rebind, which only resets the dirty flag because no variables are bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_camera_list_item: finds its views by id and hands them to AbusCameraListItemBinding.
 */
public class PartnerCameraListItemBindingImpl extends AbusCameraListItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.select_button, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.edit_button, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
    }
    public long mDirtyFlags = -1L;

    public PartnerCameraListItemBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private PartnerCameraListItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Slot 2 (select_button) is taken as a RelativeLayout, slot 3 (name_text) as a TextView,
        // and the other three as ImageButtons. A view of another type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5]);
        // Tags the root with this binding so the library can look it up again from the view.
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
            mDirtyFlags = 0;
        }
    }
}
