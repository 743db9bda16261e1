/*
 * Turns an inflated configuration_silder_item view tree into a SliderItemBinding: the ids in
 * sViewsWithIds pick slots, mapBindings fills them, and the constructor casts slot 1 to an
 * IndicatorSeekBar, slot 2 to a TextView and slot 3 to a plain View. With no variables, binding
 * only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout configuration_silder_item: finds its views by id and hands them to SliderItemBinding.
 */
public class ConfigurationSilderItemBindingImpl extends SliderItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.help_button, 3);
    }
    public long mDirtyFlags = -1L;

    public ConfigurationSilderItemBindingImpl(Object bindingComponent, View root) {
        // The array has four slots because the highest slot used is 3; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ConfigurationSilderItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.warkiz.widget.IndicatorSeekBar) bindings[1], (TextView) bindings[2], (View) bindings[3]);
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
            // There is nothing to set, so a rebind just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
