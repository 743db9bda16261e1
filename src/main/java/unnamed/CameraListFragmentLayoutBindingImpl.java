/*
 * Generated binding for camera_list_fragment_layout. The constructor maps view ids to slots, casts
 * the slots into the base class fields and tags the root with this binding. The dirty flag records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout camera_list_fragment_layout: finds its views by id and hands them to CameraListFragmentBinding.
 */
public class CameraListFragmentLayoutBindingImpl extends CameraListFragmentBinding {
    /**
     * Id to slot index for mapBindings: slots 1, 2 and 4 are filled from these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
    }
    /**
     * Starts with every bit set, so a binding counts as pending from creation until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public CameraListFragmentLayoutBindingImpl(Object bindingComponent, View root) {
        // Five slots are allocated; slots 0 and 3 get no id from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private CameraListFragmentLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The root view fills the root field directly, and slot 4 fills both swipeRefreshLayout
        // and refreshLayout, so those two fields name one view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (RecyclerView) bindings[2], root, (SwipeRefreshLayout) bindings[4], (SwipeRefreshLayout) bindings[4]);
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
        // The lock on this guards the flag between a thread that requests a rebind and the one
        // running executeBindings.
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
