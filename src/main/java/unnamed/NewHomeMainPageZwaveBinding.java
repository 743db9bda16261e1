/*
 * Holds the thirty-two views of the Z-Wave home page and its view model for data binding. A
 * generated subclass finds the views by id and passes them to the constructor in a fixed order,
 * and the constructor stores each one in a final field. The view model is the one mutable field
 * and is set through setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

/**
 * The views of the layout that NewHomeMainPage binds, and the values it hands to it.
 */
public abstract class NewHomeMainPageZwaveBinding extends ViewDataBinding {
    @NonNull
    public final Button adminSettingsButton;
    @NonNull
    public final Button alarmButton;
    @NonNull
    public final Button awayModeButton;
    @NonNull
    public final TextView awayModeLabel;
    @NonNull
    public final Button backButton;
    /**
     * cameraCountText and deviceTab are declared as EditText rather than TextView. The casts in
     * the subclass must agree with these types, or building the binding throws ClassCastException
     * when the layout holds another view type.
     */
    @NonNull
    public final EditText cameraCountText;
    @NonNull
    public final TextView cameraTab;
    /**
     * dashboardPanel is typed as a plain View, so only View methods are reachable on it without a
     * cast.
     */
    @NonNull
    public final View dashboardPanel;
    @NonNull
    public final TextView deviceCountText;
    @NonNull
    public final ImageView deviceLoadingImage;
    @NonNull
    public final EditText deviceTab;
    @NonNull
    public final Button editButton;
    @NonNull
    public final RelativeLayout fragmentContainer;
    @NonNull
    public final ImageView homeImage;
    @NonNull
    public final RelativeLayout homeLayout;
    @NonNull
    public final Button homeModeButton;
    @NonNull
    public final TextView homeModeLabel;
    @NonNull
    public final TextView homeNameText;
    @NonNull
    public final Button houseModeButton;
    @NonNull
    public final TextView houseModeLabel;
    @NonNull
    public final RelativeLayout modeSelectLayout;
    @NonNull
    public final TextView roomCountText;
    @NonNull
    public final ImageView roomLoadingImage;
    @NonNull
    public final TextView roomTab;
    @NonNull
    public final TextView sceneCountText;
    @NonNull
    public final ImageView sceneLoadingImage;
    @NonNull
    public final TextView sceneTab;
    @NonNull
    public final Button sleepModeButton;
    @NonNull
    public final TextView sleepModeLabel;
    @NonNull
    public final ImageView syncIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button userSettingsButton;
    /**
     * Null until setViewModel is called. It is not final, so it can be replaced at any time.
     */
    @Nullable
    public NewHomeMainPageViewModel viewModel;

    /**
     * Parameter order must match the casts in NewHomeMainPageZwaveBindingImpl, which passes
     * bindings[1] to bindings[32] in this order. With twelve TextViews, nine Buttons and five
     * ImageViews among the parameters, swapping two of the same type still compiles but stores the
     * wrong view.
     */
    public NewHomeMainPageZwaveBinding(Object bindingComponent, View root, int localFieldCount, Button adminSettingsButton, Button alarmButton, Button awayModeButton, TextView awayModeLabel, Button backButton, EditText cameraCountText, TextView cameraTab, View dashboardPanel, TextView deviceCountText, ImageView deviceLoadingImage, EditText deviceTab, Button editButton, RelativeLayout fragmentContainer, ImageView homeImage, RelativeLayout homeLayout, Button homeModeButton, TextView homeModeLabel, TextView homeNameText, Button houseModeButton, TextView houseModeLabel, RelativeLayout modeSelectLayout, TextView roomCountText, ImageView roomLoadingImage, TextView roomTab, TextView sceneCountText, ImageView sceneLoadingImage, TextView sceneTab, Button sleepModeButton, TextView sleepModeLabel, ImageView syncIcon, TextView titleText, Button userSettingsButton) {
        // localFieldCount goes to ViewDataBinding. The shown subclass passes 0, so no observable
        // fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.adminSettingsButton = adminSettingsButton;
        this.alarmButton = alarmButton;
        this.awayModeButton = awayModeButton;
        this.awayModeLabel = awayModeLabel;
        this.backButton = backButton;
        this.cameraCountText = cameraCountText;
        this.cameraTab = cameraTab;
        this.dashboardPanel = dashboardPanel;
        this.deviceCountText = deviceCountText;
        this.deviceLoadingImage = deviceLoadingImage;
        this.deviceTab = deviceTab;
        this.editButton = editButton;
        this.fragmentContainer = fragmentContainer;
        this.homeImage = homeImage;
        this.homeLayout = homeLayout;
        this.homeModeButton = homeModeButton;
        this.homeModeLabel = homeModeLabel;
        this.homeNameText = homeNameText;
        this.houseModeButton = houseModeButton;
        this.houseModeLabel = houseModeLabel;
        this.modeSelectLayout = modeSelectLayout;
        this.roomCountText = roomCountText;
        this.roomLoadingImage = roomLoadingImage;
        this.roomTab = roomTab;
        this.sceneCountText = sceneCountText;
        this.sceneLoadingImage = sceneLoadingImage;
        this.sceneTab = sceneTab;
        this.sleepModeButton = sleepModeButton;
        this.sleepModeLabel = sleepModeLabel;
        this.syncIcon = syncIcon;
        this.titleText = titleText;
        this.userSettingsButton = userSettingsButton;
    }

    /**
     * The implementation replaces viewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NewHomeMainPageViewModel viewModel);
}
