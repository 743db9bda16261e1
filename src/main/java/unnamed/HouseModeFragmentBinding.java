/*
 * Holds the thirteen views of a fragment layout as final fields, set once by a subclass
 * constructor after ViewDataBinding's setup. It also holds the nullable view model that
 * setViewModel stores for binding passes. Among the fields are three Buttons, each with a SeekBar
 * of matching name, beside the hotkey list, pager and edit views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

/**
 * The views of the layout that HouseModeWithHotkeyFragment binds, and the values it hands to it.
 */
public abstract class HouseModeFragmentBinding extends ViewDataBinding {
    /**
     * NonNull is a lint annotation only; nothing here checks the views passed in.
     */
    @NonNull
    public final Button alarmButton;
    @NonNull
    public final Button awayModeButton;
    @NonNull
    public final SeekBar awayModeProgress;
    @NonNull
    public final View emptyHotkeyView;
    @NonNull
    public final Button homeModeButton;
    @NonNull
    public final SeekBar homeModeProgress;
    @NonNull
    public final View hotkeyEditBar;
    @NonNull
    public final View hotkeyEditHeader;
    @NonNull
    public final RecyclerView hotkeyRecyclerView;
    @NonNull
    public final android.support.v4.view.ViewPager hotkeyViewPager;
    @NonNull
    public final Button pageToggleButton;
    @NonNull
    public final Button sleepModeButton;
    @NonNull
    public final SeekBar sleepModeProgress;
    /**
     * Null until setViewModel runs; the subclass stores it and requests a rebind.
     */
    @Nullable
    public HouseModeWithHotkeyViewModel viewModel;

    /**
     * The views arrive in the same order as the fields, sorted by name, which is also the order of
     * the subclass's binding slots 1 to 13; localFieldCount is passed straight to ViewDataBinding.
     */
    public HouseModeFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button alarmButton, Button awayModeButton, SeekBar awayModeProgress, View emptyHotkeyView, Button homeModeButton, SeekBar homeModeProgress, View hotkeyEditBar, View hotkeyEditHeader, RecyclerView hotkeyRecyclerView, android.support.v4.view.ViewPager hotkeyViewPager, Button pageToggleButton, Button sleepModeButton, SeekBar sleepModeProgress) {
        super(bindingComponent, root, localFieldCount);
        this.alarmButton = alarmButton;
        this.awayModeButton = awayModeButton;
        this.awayModeProgress = awayModeProgress;
        this.emptyHotkeyView = emptyHotkeyView;
        this.homeModeButton = homeModeButton;
        this.homeModeProgress = homeModeProgress;
        this.hotkeyEditBar = hotkeyEditBar;
        this.hotkeyEditHeader = hotkeyEditHeader;
        this.hotkeyRecyclerView = hotkeyRecyclerView;
        this.hotkeyViewPager = hotkeyViewPager;
        this.pageToggleButton = pageToggleButton;
        this.sleepModeButton = sleepModeButton;
        this.sleepModeProgress = sleepModeProgress;
    }

    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel hotkeyViewModel);
}
