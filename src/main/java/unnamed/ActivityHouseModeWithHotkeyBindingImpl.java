/*
 * Finds the house mode screen's views by id, hands twelve of them to its base and wires clicks to
 * the view model. sViewsWithIds puts thirteen ids into slots 1 to 13 of a fourteen-slot array.
 * Slot 13, the add view, is not passed to the base and only gets a listener. The binding holds no
 * observables, so executeBindings just clears the dirty flag and pushes nothing into the views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_house_mode_with_hotkey: finds its views by id and hands them to ActivityHouseModeWithHotkeyBinding.
 */
public class ActivityHouseModeWithHotkeyBindingImpl extends ActivityHouseModeWithHotkeyBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.away_button, 1);
        sViewsWithIds.put(R.id.away_progress, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.home_button, 5);
        sViewsWithIds.put(R.id.home_progress, 6);
        sViewsWithIds.put(R.id.hotkey_edit_bar, 7);
        sViewsWithIds.put(R.id.hotkey_header, 8);
        sViewsWithIds.put(R.id.hotkey_list, 9);
        sViewsWithIds.put(R.id.hotkey_view_pager, 10);
        sViewsWithIds.put(R.id.sleep_button, 11);
        sViewsWithIds.put(R.id.sleep_progress, 12);
        sViewsWithIds.put(R.id.add, 13);
    }
    public long mDirtyFlags = -1L;

    public ActivityHouseModeWithHotkeyBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private ActivityHouseModeWithHotkeyBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks.
        super(bindingComponent, root, 0, (Button) bindings[1], (ProgressBar) bindings[2], (Button) bindings[3], (View) bindings[4], (Button) bindings[5], (ProgressBar) bindings[6], (View) bindings[7], (View) bindings[8], (RecyclerView) bindings[9], (android.support.v4.view.ViewPager) bindings[10], (Button) bindings[11], (ProgressBar) bindings[12]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The listeners read viewModel when clicked, so they act on whichever model setViewModel
        // last stored.
        hotkeyEditBar.setOnClickListener(v -> viewModel.toggleEnabled()); // edit mode on and off
        ((View) bindings[13]).setOnClickListener(v -> viewModel.notifyRefresh()); // the add dialog (as HouseModeBinding's add)
        // Each mode button passes its fixed SecurityMode constant, so the three buttons differ
        // only in the mode requested.
        homeButton.setOnClickListener(v -> viewModel.changeHouseMode(SecurityMode.HOME));
        awayButton.setOnClickListener(v -> viewModel.changeHouseMode(SecurityMode.AWAY));
        sleepButton.setOnClickListener(v -> viewModel.changeHouseMode(SecurityMode.SLEEP));
        invalidateAll();
    }

    @Override
    public void setViewModel(HouseModeWithHotkeyViewModel viewModel) {
        this.viewModel = viewModel;
        // Unlike invalidateAll, this leaves the dirty flag as it is and only asks for a rebind.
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
            // Nothing is copied into the views; the flag is cleared so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
