/*
 * Binds the device_brand_model_select_layout view tree: sViewsWithIds maps six view ids to slots 1
 * to 6, mapBindings fills a seven-slot array from the tree, and the private constructor casts each
 * slot to its field type and hands them up. The root is tagged with the binding so the library can
 * find it from the view. No variables are bound, so the dirty flag only records whether a rebind
 * is still due.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.utility.ClearableEditText;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout device_brand_model_select_layout: finds its views by id and hands them to DeviceBrandModelSelectLayoutBinding.
 */
public class DeviceBrandModelSelectLayoutBindingImpl extends DeviceBrandModelSelectLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.other_device_button, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.title_text, 6);
    }
    public long mDirtyFlags = -1L;

    public DeviceBrandModelSelectLayoutBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private DeviceBrandModelSelectLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Slot order here must match sViewsWithIds; a wrong slot would fail the cast when the
        // layout is inflated.
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], (ClearableEditText) bindings[5], (TextView) bindings[6]);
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
