/*
 * Turns an inflated configuration_setting_list view tree into its binding: sViewsWithIds gives
 * each view id a slot, mapBindings fills the slots, and the private constructor passes them on in
 * slot order and tags the root. The layout has no variables, so the dirty-flag methods only track
 * whether one rebind pass is still due.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout configuration_setting_list: finds its views by id and hands them to ConfigurationSettingListBinding.
 */
public class ConfigurationSettingListBindingImpl extends ConfigurationSettingListBinding {
    /**
     * Each value is the slot the view with that id lands in; slots 1 to 3 must match the casts in
     * the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.help_button, 2);
        sViewsWithIds.put(R.id.configuration_list, 3);
    }
    public long mDirtyFlags = -1L;

    public ConfigurationSettingListBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ConfigurationSettingListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (RecyclerView) bindings[3]);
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
