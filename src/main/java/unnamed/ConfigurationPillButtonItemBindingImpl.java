/*
 * Binding for a row with two toggle buttons, a title and a help button. The static table maps each
 * view id to a slot index, mapBindings fills a five-slot array from the root's views, and the
 * slots are cast and handed to the base class. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout configuration_pill_button_item: finds its views by id and hands them to PillButtonItemBinding.
 */
public class ConfigurationPillButtonItemBindingImpl extends PillButtonItemBinding {
    /**
     * Slot 0 is not used here. Indices 1 to 4 must match the casts in the private constructor, so
     * changing one side means changing the other.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_option_button, 1);
        sViewsWithIds.put(R.id.second_option_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.help_button, 4);
    }
    public long mDirtyFlags = -1L;

    public ConfigurationPillButtonItemBindingImpl(Object bindingComponent, View root) {
        // The slot count of 5 covers the highest index in the table, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private ConfigurationPillButtonItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ToggleButton) bindings[1], (ToggleButton) bindings[2], (TextView) bindings[3], (View) bindings[4]);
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
