/*
 * Generated binding for camera_list_tab_wave. Its constructor fills the base fields from eleven
 * mapped views plus the root. The adapter setter requests a rebind, and each executeBindings puts
 * the current adapter on the list view, so the adapter is set first and then the pass applies it.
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
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout camera_list_tab_wave: finds its views by id and hands them to CameraListTabWaveBinding.
 */
public class CameraListTabWaveBindingImpl extends CameraListTabWaveBinding {
    /**
     * Slots 1 to 11 line up with the base constructor's view parameters; root is passed
     * separately.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.camera_list_view, 2);
        sViewsWithIds.put(R.id.camera_tab_button, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.edit_button, 5);
        sViewsWithIds.put(R.id.empty_add_button, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.home_add_button, 9);
        sViewsWithIds.put(R.id.home_edit_button, 10);
        sViewsWithIds.put(R.id.home_header_layout, 11);
    }
    public long mDirtyFlags = -1L;

    public CameraListTabWaveBindingImpl(Object bindingComponent, View root) {
        // Thirteen slots: eleven filled from ids, and 0 and 12 left without an id from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    private CameraListTabWaveBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The root view is also passed as the root field, so the binding's root and that field are
        // one view.
        super(bindingComponent, root, 0, (Button) bindings[1], (View) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (Button) bindings[5], (Button) bindings[6], (View) bindings[7], (LinearLayout) bindings[8], (Button) bindings[9], (Button) bindings[10], (RelativeLayout) bindings[11], root);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(NewHomeMainPageViewModel viewModel) {
        this.viewModel = viewModel;
        // No dirty bit is set; the view model is only held for the fragment to read.
        requestRebind();
    }

    @Override
    public void setAdapter(CameraListAdapter<CameraData> adapter) {
        this.adapter = adapter;
        requestRebind();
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

    /**
     * Runs on every pass whatever the flags say: it clears them, then hands the adapter to the
     * list. cameraListView must be a ListView in the layout, or the cast throws.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ((android.widget.ListView) cameraListView).setAdapter(adapter); // the layout's list shows the fragment's adapter
    }
}
