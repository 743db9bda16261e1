/*
 * Holds references to the twenty-five views of the camera info page and to the view model bound to
 * them. Views arrive only through the constructor, which a generated subclass calls with views
 * found by id, and they are final after that. The view model is the one mutable field. It is set
 * through setViewModel, whose override in NewHomeControlInfoBindingImpl also requests a rebind so
 * the view model's values reach the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of the layout that NewHomeControlInfo binds, and the values it hands to it.
 */
public abstract class NewHomeControlInfoBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton adminSwitch;
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView camIdLabel;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final RadioButton defaultIconOption;
    @NonNull
    public final RelativeLayout extraContent;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final ViewGroup fontView;
    @NonNull
    public final RadioButton galleryOption;
    @NonNull
    public final View hiddenView;
    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final Button mobileSettingsButton;
    @NonNull
    public final ToggleButton muteToggle;
    /**
     * nameField and passwordField are the two views that the subclass's executeBindings fills from
     * the view model.
     */
    @NonNull
    public final ClearableEditText nameField;
    @NonNull
    public final RelativeLayout optionalLayoutView;
    @NonNull
    public final Button otherSettingsButton;
    @NonNull
    public final ClearableEditText passwordField;
    @NonNull
    public final Button pushButton;
    @NonNull
    public final Button qrButton;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final Button temperatureButton;
    @NonNull
    public final RelativeLayout temperatureLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button videoSettingsButton;
    /**
     * Null until setViewModel is called. While it is null, executeBindings in the subclass leaves
     * the name and password fields untouched.
     */
    @Nullable
    public NewHomeControlInfoViewModel viewModel;

    /**
     * Parameter order must match the casts in NewHomeControlInfoBindingImpl, which passes
     * bindings[1] to bindings[25] in this order. Several parameters share a type (nine Buttons,
     * five RelativeLayouts), so swapping two of them still compiles but stores the wrong view in
     * each field.
     */
    public NewHomeControlInfoBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton adminSwitch, Button backButton, TextView camIdLabel, Button cancelButton, RadioButton defaultIconOption, RelativeLayout extraContent, RelativeLayout firstLayout, ViewGroup fontView, RadioButton galleryOption, View hiddenView, CircleImageView iconImage, Button mobileSettingsButton, ToggleButton muteToggle, ClearableEditText nameField, RelativeLayout optionalLayoutView, Button otherSettingsButton, ClearableEditText passwordField, Button pushButton, Button qrButton, Button saveBtn, RelativeLayout secondLayout, Button temperatureButton, RelativeLayout temperatureLayout, TextView titleText, Button videoSettingsButton) {
        super(bindingComponent, root, localFieldCount);
        this.adminSwitch = adminSwitch;
        this.backButton = backButton;
        this.camIdLabel = camIdLabel;
        this.cancelButton = cancelButton;
        this.defaultIconOption = defaultIconOption;
        this.extraContent = extraContent;
        this.firstLayout = firstLayout;
        this.fontView = fontView;
        this.galleryOption = galleryOption;
        this.hiddenView = hiddenView;
        this.iconImage = iconImage;
        this.mobileSettingsButton = mobileSettingsButton;
        this.muteToggle = muteToggle;
        this.nameField = nameField;
        this.optionalLayoutView = optionalLayoutView;
        this.otherSettingsButton = otherSettingsButton;
        this.passwordField = passwordField;
        this.pushButton = pushButton;
        this.qrButton = qrButton;
        this.saveBtn = saveBtn;
        this.secondLayout = secondLayout;
        this.temperatureButton = temperatureButton;
        this.temperatureLayout = temperatureLayout;
        this.titleText = titleText;
        this.videoSettingsButton = videoSettingsButton;
    }

    /**
     * The implementation stores the model and calls requestRebind, so executeBindings later copies
     * the model's values into the text fields.
     */
    public abstract void setViewModel(@Nullable NewHomeControlInfoViewModel viewModel);
}
