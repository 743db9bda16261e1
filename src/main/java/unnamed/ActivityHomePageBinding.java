/*
 * Holds typed references to nineteen views of a data-bound layout so callers can reach them
 * without looking them up by id. A concrete subclass supplies the views through the constructor.
 * The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then stores the selected views in public final fields. The fields are set once
 * and never reassigned, so they stay tied to the root that was passed in.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract, so an instance comes only from a subclass that calls the constructor below with views
 * already resolved from the layout.
 */
public abstract class ActivityHomePageBinding extends ViewDataBinding {
    @NonNull
    public final View settingsButton;
    @NonNull
    public final Button deviceCountText;
    @NonNull
    public final TextView houseModeText;
    @NonNull
    public final RelativeLayout alarmPushButton;
    @NonNull
    public final TextView roomCountText;
    @NonNull
    public final RelativeLayout backButton;
    @NonNull
    public final Button roomLabel;
    @NonNull
    public final Button deviceLabel;
    @NonNull
    public final Button sceneCountText;
    @NonNull
    public final TextView deviceTab;
    @NonNull
    public final RelativeLayout eventHistoryButton;
    @NonNull
    public final TextView sceneLabel;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageButton houseModeHotkeyButton;
    @NonNull
    public final RelativeLayout houseModeIcon;
    @NonNull
    public final TextView roomTab;
    @NonNull
    public final TextView sceneTab;
    @NonNull
    public final RelativeLayout sixthContainer;
    @NonNull
    public final TextView seventhLabel;

    /**
     * Arguments bind by position, and several neighbouring parameters share a type (Button,
     * TextView, RelativeLayout), so a swapped argument still compiles but wires the wrong view.
     * The parameter order differs from the field order, so match callers against this list. Field
     * types follow these parameters, e.g. deviceCountText is a Button while roomCountText is a
     * TextView.
     */
    public ActivityHomePageBinding(Object bindingComponent, View root, int localFieldCount, Button deviceCountText, TextView houseModeText, RelativeLayout alarmPushButton, TextView roomCountText, FrameLayout frameLayout, RelativeLayout backButton, Button roomLabel, RelativeLayout headerLayout, Button sceneCountText, ImageButton houseModeHotkeyButton, CardView cardView, RelativeLayout eventHistoryButton, TextView sceneLabel, Button deviceLabel, TextView deviceTab, RelativeLayout houseModeIcon, TextView roomTab, TextView sceneTab, RelativeLayout sixthContainer, TextView seventhLabel, LinearLayout linearLayout, RelativeLayout relativeLayout, View bottomView, View settingsButton) {
        super(bindingComponent, root, localFieldCount);
        this.settingsButton = settingsButton;
        this.deviceCountText = deviceCountText;
        this.houseModeText = houseModeText;
        this.alarmPushButton = alarmPushButton;
        this.roomCountText = roomCountText;
        this.backButton = backButton;
        this.roomLabel = roomLabel;
        this.deviceLabel = deviceLabel;
        this.sceneCountText = sceneCountText;
        this.deviceTab = deviceTab;
        this.eventHistoryButton = eventHistoryButton;
        this.sceneLabel = sceneLabel;
        this.headerLayout = headerLayout;
        this.houseModeHotkeyButton = houseModeHotkeyButton;
        this.houseModeIcon = houseModeIcon;
        this.roomTab = roomTab;
        this.sceneTab = sceneTab;
        this.sixthContainer = sixthContainer;
        this.seventhLabel = seventhLabel;
    }
}
