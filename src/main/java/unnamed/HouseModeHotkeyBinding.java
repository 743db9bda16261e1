/*
 * Abstract data-binding holder for a screen of mode buttons, progress bars, a ViewPager and a
 * hotkey RecyclerView, plus the bound view model. The concrete binding passes the layout's views
 * to the constructor, which keeps thirteen of them as fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

public abstract class HouseModeHotkeyBinding extends ViewDataBinding {

    @NonNull
    public final Button autoButton;

    @NonNull
    public final ProgressBar autoProgress;

    @NonNull
    public final Button homeButton;

    @NonNull
    public final LinearLayout hotkeyPanel;

    @NonNull
    public final Button awayButton;

    @NonNull
    public final Button nightButton;

    @NonNull
    public final ProgressBar nightProgress;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final Button armButton;

    @NonNull
    public final Button disarmButton;

    @NonNull
    public final Button stayButton;

    @NonNull
    public final RecyclerView hotkeyList;

    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Public and mutable; nothing in this class assigns it.
     */
    public HouseModeWithHotkeyViewModel viewModel;

    /**
     * Parameters are positional: the concrete binding must pass views in exactly this order, and
     * since several share a type (eight Buttons, three ProgressBars) a swap would compile yet bind
     * the wrong view.
     */
    public HouseModeHotkeyBinding(Object bindingComponent, View root, int localFieldCount,
            TextView autoText, Button autoButton, RelativeLayout autoLayout, ProgressBar autoProgress,
            TextView homeText, Button homeButton,
            LinearLayout hotkeyPanel,
            Button awayButton,
            Button nightButton,
            RelativeLayout nightLayout,
            RelativeLayout pagerLayout,
            ProgressBar nightProgress,
            TextView pagerTitle,
            ViewPager pager,
            Button armButton,
            TextView armText,
            Button disarmButton,
            TextView disarmText,
            LinearLayout buttonCol,
            Button stayButton,
            TextView stayText,
            Button hotkeyButton,
            RecyclerView hotkeyList,
            RelativeLayout hotkeyLayout,
            ProgressBar loadingProgress,
            TextView loadingText) {
        // localFieldCount goes to ViewDataBinding for its observable field tracking; the fields
        // below are final, so the views stay fixed for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.autoButton = autoButton;
        this.autoProgress = autoProgress;
        this.homeButton = homeButton;
        this.hotkeyPanel = hotkeyPanel;
        this.awayButton = awayButton;
        this.nightButton = nightButton;
        this.nightProgress = nightProgress;
        this.pager = pager;
        this.armButton = armButton;
        this.disarmButton = disarmButton;
        this.stayButton = stayButton;
        this.hotkeyList = hotkeyList;
        this.loadingProgress = loadingProgress;
    }

    /**
     * Abstract; how the value is stored and applied is left to the concrete binding.
     */
    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);
}
