/*
 * Declares the views and view model of the house mode screen with hotkeys for data binding. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores the twelve views in final fields. The view model stays null until the subclass's
 * setViewModel assigns it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

/**
 * The views of the layout that HouseModeWithHotkey binds, and the values it hands to it.
 */
public abstract class ActivityHouseModeWithHotkeyBinding extends ViewDataBinding {
    /**
     * Each mode button (away, home, sleep) has a ProgressBar field with the same prefix.
     */
    @NonNull
    public final Button awayButton;
    @NonNull
    public final ProgressBar awayProgress;
    @NonNull
    public final Button backButton;
    /**
     * emptyView, hotkeyEditBar and hotkeyHeader are typed as plain View, so only View methods such
     * as listeners and visibility are available on them.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final Button homeButton;
    @NonNull
    public final ProgressBar homeProgress;
    @NonNull
    public final View hotkeyEditBar;
    @NonNull
    public final View hotkeyHeader;
    @NonNull
    public final RecyclerView hotkeyList;
    /**
     * The hotkeys have both a RecyclerView field and a support-library ViewPager field.
     */
    @NonNull
    public final android.support.v4.view.ViewPager hotkeyViewPager;
    @NonNull
    public final Button sleepButton;
    @NonNull
    public final ProgressBar sleepProgress;
    /**
     * Public, mutable and nullable; the implementation's click listeners read it at click time.
     */
    @Nullable
    public HouseModeWithHotkeyViewModel viewModel;

    public ActivityHouseModeWithHotkeyBinding(Object bindingComponent, View root, int localFieldCount, Button awayButton, ProgressBar awayProgress, Button backButton, View emptyView, Button homeButton, ProgressBar homeProgress, View hotkeyEditBar, View hotkeyHeader, RecyclerView hotkeyList, android.support.v4.view.ViewPager hotkeyViewPager, Button sleepButton, ProgressBar sleepProgress) {
        super(bindingComponent, root, localFieldCount);
        this.awayButton = awayButton;
        this.awayProgress = awayProgress;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.homeButton = homeButton;
        this.homeProgress = homeProgress;
        this.hotkeyEditBar = hotkeyEditBar;
        this.hotkeyHeader = hotkeyHeader;
        this.hotkeyList = hotkeyList;
        this.hotkeyViewPager = hotkeyViewPager;
        this.sleepButton = sleepButton;
        this.sleepProgress = sleepProgress;
    }

    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);
}
