/*
 * Holds the main page's twenty-nine views as final fields, set once by the constructor from the
 * views the generated subclass finds. Camera, device, room and scene each have a tab, a tab label
 * and a count badge with its count text. Device, room and scene each add a spinner image, while
 * camera has an image and a name text instead. The rest are single buttons, the house mode icon
 * and text, and the top panel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the layout that IngelecMainActivity binds, and the values it hands to it.
 */
public abstract class IngelecMainPageBinding extends ViewDataBinding {
    /**
     * Declared first but passed last to the constructor. It is typed View, unlike the Button
     * fields, so only View methods apply without a cast.
     */
    @NonNull
    public final View settingsButton;
    @NonNull
    public final Button alarmPushButton;
    @NonNull
    public final Button backButton;
    /**
     * Count badges are typed View while count texts are TextView, so text can be set only on the
     * latter.
     */
    @NonNull
    public final View cameraCountBadge;
    @NonNull
    public final TextView cameraCountText;
    @NonNull
    public final ImageView cameraImage;
    @NonNull
    public final TextView cameraNameText;
    @NonNull
    public final View cameraTab;
    @NonNull
    public final TextView cameraTabLabel;
    @NonNull
    public final View deviceCountBadge;
    @NonNull
    public final TextView deviceCountText;
    @NonNull
    public final ImageView deviceSpinner;
    @NonNull
    public final View deviceTab;
    @NonNull
    public final TextView deviceTabLabel;
    @NonNull
    public final Button houseModeButton;
    @NonNull
    public final ImageView houseModeIcon;
    @NonNull
    public final TextView houseModeText;
    @NonNull
    public final Button playbackButton;
    @NonNull
    public final View roomCountBadge;
    @NonNull
    public final TextView roomCountText;
    @NonNull
    public final ImageView roomSpinner;
    @NonNull
    public final View roomTab;
    @NonNull
    public final TextView roomTabLabel;
    @NonNull
    public final View sceneCountBadge;
    @NonNull
    public final TextView sceneCountText;
    @NonNull
    public final ImageView sceneSpinner;
    @NonNull
    public final View sceneTab;
    @NonNull
    public final TextView sceneTabLabel;
    @NonNull
    public final View topPanel;

    /**
     * Parameters follow field-name order, with settingsButton appended at the end. Passing the
     * views in declaration order would shift each one place; that compiles only where the types
     * happen to line up, and then fills the wrong fields.
     */
    public IngelecMainPageBinding(Object bindingComponent, View root, int localFieldCount, Button alarmPushButton, Button backButton, View cameraCountBadge, TextView cameraCountText, ImageView cameraImage, TextView cameraNameText, View cameraTab, TextView cameraTabLabel, View deviceCountBadge, TextView deviceCountText, ImageView deviceSpinner, View deviceTab, TextView deviceTabLabel, Button houseModeButton, ImageView houseModeIcon, TextView houseModeText, Button playbackButton, View roomCountBadge, TextView roomCountText, ImageView roomSpinner, View roomTab, TextView roomTabLabel, View sceneCountBadge, TextView sceneCountText, ImageView sceneSpinner, View sceneTab, TextView sceneTabLabel, View topPanel, View settingsButton) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.settingsButton = settingsButton;
        this.alarmPushButton = alarmPushButton;
        this.backButton = backButton;
        this.cameraCountBadge = cameraCountBadge;
        this.cameraCountText = cameraCountText;
        this.cameraImage = cameraImage;
        this.cameraNameText = cameraNameText;
        this.cameraTab = cameraTab;
        this.cameraTabLabel = cameraTabLabel;
        this.deviceCountBadge = deviceCountBadge;
        this.deviceCountText = deviceCountText;
        this.deviceSpinner = deviceSpinner;
        this.deviceTab = deviceTab;
        this.deviceTabLabel = deviceTabLabel;
        this.houseModeButton = houseModeButton;
        this.houseModeIcon = houseModeIcon;
        this.houseModeText = houseModeText;
        this.playbackButton = playbackButton;
        this.roomCountBadge = roomCountBadge;
        this.roomCountText = roomCountText;
        this.roomSpinner = roomSpinner;
        this.roomTab = roomTab;
        this.roomTabLabel = roomTabLabel;
        this.sceneCountBadge = sceneCountBadge;
        this.sceneCountText = sceneCountText;
        this.sceneSpinner = sceneSpinner;
        this.sceneTab = sceneTab;
        this.sceneTabLabel = sceneTabLabel;
        this.topPanel = topPanel;
    }
}
