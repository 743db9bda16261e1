/*
 * Builds the fragment binding from an inflated root. mapBindings collects the views listed in
 * sViewsWithIds into a 14-entry array, the private constructor casts slots 1 to 13 into
 * HouseModeFragmentBinding's fields in order, and invalidateAll marks the binding dirty.
 * setViewModel stores the view model and requests a rebind, but executeBindings reads no values
 * and only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout house_mode_with_hotkey_fragment: finds its views by id and hands them to HouseModeFragmentBinding.
 */
public class HouseModeWithHotkeyFragmentBindingImpl extends HouseModeFragmentBinding {
    /**
     * Slots follow the alphabetical order of the ids, matching the superclass parameter order.
     * Adding a view needs a new slot here, a larger array size and a new constructor argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alarm_button, 1);
        sViewsWithIds.put(R.id.away_mode_button, 2);
        sViewsWithIds.put(R.id.away_mode_progress, 3);
        sViewsWithIds.put(R.id.empty_hotkey_view, 4);
        sViewsWithIds.put(R.id.home_mode_button, 5);
        sViewsWithIds.put(R.id.home_mode_progress, 6);
        sViewsWithIds.put(R.id.hotkey_edit_bar, 7);
        sViewsWithIds.put(R.id.hotkey_edit_header, 8);
        sViewsWithIds.put(R.id.hotkey_recycler_view, 9);
        sViewsWithIds.put(R.id.hotkey_view_pager, 10);
        sViewsWithIds.put(R.id.page_toggle_button, 11);
        sViewsWithIds.put(R.id.sleep_mode_button, 12);
        sViewsWithIds.put(R.id.sleep_mode_progress, 13);
    }
    /**
     * Holds -1 from the initializer, 1 after invalidateAll in the constructor, and 0 after each
     * executeBindings; hasPendingBindings reports any nonzero value as pending.
     */
    public long mDirtyFlags = -1L;

    public HouseModeWithHotkeyFragmentBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private HouseModeWithHotkeyFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Passing 0 as localFieldCount means no observable fields are watched.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (SeekBar) bindings[3], (View) bindings[4], (Button) bindings[5], (SeekBar) bindings[6], (View) bindings[7], (View) bindings[8], (RecyclerView) bindings[9], (android.support.v4.view.ViewPager) bindings[10], (Button) bindings[11], (Button) bindings[12], (SeekBar) bindings[13]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(HouseModeWithHotkeyViewModel hotkeyViewModel) {
        this.viewModel = hotkeyViewModel;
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
