/*
 * Data binding for a house mode and hotkey screen: it casts the views mapped from the layout into
 * the base class fields, wires six buttons to click handlers, and routes each click id to the view
 * model. A dirty-flag word, guarded by the instance lock, records what changed. setViewModel and
 * changes to the view model's busy ObservableBoolean set bits and request a rebind.
 * executeBindings then takes and clears the flags in one locked step before it updates listeners
 * and clickability, so the mode buttons are clickable only while busy is false.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

public class HouseModeBinding extends HouseModeHotkeyBinding implements ClickHandler.ClickCallback
{
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final View.OnClickListener mCallbackAwayMode;
    @Nullable
    public final View.OnClickListener mCallbackExitHotkey;
    @Nullable
    public final View.OnClickListener mCallbackHomeMode;
    @Nullable
    public final View.OnClickListener mCallbackHotkeyClear;
    @Nullable
    public final View.OnClickListener mCallbackPushHotkey;
    @Nullable
    public final View.OnClickListener mCallbackSleepMode;
    		
    /**
     * Bit 0x1: busy changed; 0x2: viewModel replaced; 0x4: set only by invalidateAll(), for the first pass.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;
    
    static {
        // Gives layout ids slots 7-26 of the 27-slot array passed to mapBindings; slots 0-6 hold
        // the root layout and the six buttons whose tags the constructor clears.
        HouseModeBinding.sViewsWithIds.put(R.id.exit_layout, 7);
        HouseModeBinding.sViewsWithIds.put(R.id.exit, 8);
        HouseModeBinding.sViewsWithIds.put(R.id.pushBtn, 9);
        HouseModeBinding.sViewsWithIds.put(R.id.house_mode_layout, 10);
        HouseModeBinding.sViewsWithIds.put(R.id.home_layout, 11);
        HouseModeBinding.sViewsWithIds.put(R.id.home_mode_progress, 12);
        HouseModeBinding.sViewsWithIds.put(R.id.house_mode_home_text, 13);
        HouseModeBinding.sViewsWithIds.put(R.id.away_layout, 14);
        HouseModeBinding.sViewsWithIds.put(R.id.away_mode_progress, 15);
        HouseModeBinding.sViewsWithIds.put(R.id.house_mode_away_text, 16);
        HouseModeBinding.sViewsWithIds.put(R.id.sleep_layout, 17);
        HouseModeBinding.sViewsWithIds.put(R.id.sleep_mode_progress, 18);
        HouseModeBinding.sViewsWithIds.put(R.id.house_mode_sleep_text, 19);
        HouseModeBinding.sViewsWithIds.put(R.id.recycler_view, 20);
        HouseModeBinding.sViewsWithIds.put(R.id.hotkey_viewpager, 21);
        HouseModeBinding.sViewsWithIds.put(R.id.bigAddLayout, 22);
        HouseModeBinding.sViewsWithIds.put(R.id.add_info_txt, 23);
        HouseModeBinding.sViewsWithIds.put(R.id.home_mode_status, 24);
        HouseModeBinding.sViewsWithIds.put(R.id.away_mode_status, 25);
        HouseModeBinding.sViewsWithIds.put(R.id.sleep_mode_status, 26);
    }
    
    public HouseModeBinding(@Nullable final DataBindingComponent d, @NonNull final View view) {
        // 27 is the total slot count and must exceed the highest index used, 26.
        this(d, view, ViewDataBinding.mapBindings(d, view, 27, HouseModeBinding.sViewsWithIds));
    }
    
    // receives the views mapped out of the layout
    private HouseModeBinding(final DataBindingComponent d, final View view, final Object[] os) {
        // The 1 is the number of observed local fields: the busy flag, registered under slot 0 in
        // executeBindings. The casts must follow the parameter order of the base class
        // constructor.
        super(d, view, 1, (TextView) os[23], (Button) os[4], (RelativeLayout) os[14], (ProgressBar) os[15],
                (TextView) os[25], (Button) os[6], (LinearLayout) os[22], (Button) os[5], (Button) os[8],
                (RelativeLayout) os[7], (RelativeLayout) os[11], (ProgressBar) os[12], (TextView) os[24],
                (ViewPager) os[21], (Button) os[2], (TextView) os[16], (Button) os[1], (TextView) os[13],
                (LinearLayout) os[10], (Button) os[3], (TextView) os[19], (Button) os[9], (RecyclerView) os[20],
                (RelativeLayout) os[17], (ProgressBar) os[18], (TextView) os[26]);
        // -1 marks everything dirty until invalidateAll, at the end, replaces it with 4.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers the layout put on these views.
        this.autoButton.setTag(null);
        this.awayButton.setTag(null);
        this.homeButton.setTag(null);
        this.armButton.setTag(null);
        this.disarmButton.setTag(null);
        this.stayButton.setTag(null);
        this.mboundView0 = (LinearLayout) os[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the data binding library's tag id.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The int given to each ClickHandler matches a case label in _internalCallbackOnClick: 1
        // home, 2 away, 3 sleep, 4 and 6 refresh, 5 toggle.
        this.mCallbackHotkeyClear = new ClickHandler(this, 5);
        this.mCallbackSleepMode = new ClickHandler(this, 3);
        this.mCallbackHomeMode = new ClickHandler(this, 1);
        this.mCallbackPushHotkey = new ClickHandler(this, 6);
        this.mCallbackExitHotkey = new ClickHandler(this, 4);
        this.mCallbackAwayMode = new ClickHandler(this, 2);
        // Runs last so the first rebind finds every callback already built.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        // Snapshot and reset happen under one lock, so a flag set while the views update survives
        // for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean clickable = false;
        final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
        // Any of the three bits recomputes clickable: with no view model or no busy field it ends
        // true, otherwise it is the inverse of busy.get().
        if ((0x7L & mDirtyFlags) != 0x0L) {
            ObservableBoolean busy;
            if (viewModel != null) {
                busy = viewModel.busy;
            }
            else {
                busy = null;
            }
            // Re-registers slot 0 on the current busy field, or drops the old registration when it
            // is null, so changes from a replaced view model's busy field still reach
            // onFieldChange.
            this.updateRegistration(0, busy);
            if (busy != null) {
                clickable = busy.get();
            }
            else {
                clickable = false;
            }
            if (!clickable) {
                clickable = true;
            }
            else {
                clickable = false;
            }
        }
        // Bit 0x4 comes only from invalidateAll, so these three listeners are set only on passes
        // it starts.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.autoButton.setOnClickListener(this.mCallbackExitHotkey);
            this.awayButton.setOnClickListener(this.mCallbackPushHotkey);
            this.homeButton.setOnClickListener(this.mCallbackHotkeyClear);
        }
        // Arm sends AWAY, disarm HOME and stay SLEEP; while busy is true none of the three can be
        // clicked.
        if ((0x7L & mDirtyFlags) != 0x0L) {
            this.armButton.setOnClickListener(this.mCallbackAwayMode);
            this.armButton.setClickable(clickable);
            this.disarmButton.setOnClickListener(this.mCallbackHomeMode);
            this.disarmButton.setClickable(clickable);
            this.stayButton.setOnClickListener(this.mCallbackSleepMode);
            this.stayButton.setClickable(clickable);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        boolean b = true;
        switch (n) {
            case 5: {
                final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.toggleEnabled();
                    break;
                }
                break;
            }
            case 3: {
                final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.changeHouseMode(SecurityMode.SLEEP);
                    break;
                }
                break;
            }
            case 1: {
                final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.changeHouseMode(SecurityMode.HOME);
                    break;
                }
                break;
            }
            case 6: {
                final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.notifyRefresh();
                    break;
                }
                break;
            }
            case 4: {
                final HouseModeWithHotkeyViewModel viewModel2 = this.viewModel;
                if (viewModel2 == null) {
                    b = false;
                }
                if (b) {
                    viewModel2.notifyRefresh();
                    break;
                }
                break;
            }
            case 2: {
                final HouseModeWithHotkeyViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.changeHouseMode(SecurityMode.AWAY);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void setViewModel(@Nullable final HouseModeWithHotkeyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    /**
     * Only field id 0 counts; it sets bit 0x1 and returns true, which tells the framework a rebind
     * is needed.
     */
    public final boolean onViewModelBusyChanged(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean set;
        if (12 == n) {
            this.setViewModel((HouseModeWithHotkeyViewModel) o);
            set = true;
        }
        else {
            set = false;
        }
        return set;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field 0, the busy flag, is the only observed field.
        if (n != 0) {
            return false;
        }
        final ObservableBoolean busy = (ObservableBoolean) o;
        return this.onViewModelBusyChanged(n2);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Sets just bit 0x4, which also lies inside the 0x7 mask, so the first executeBindings() pass wires both the
     * hotkey listeners and the mode buttons.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
