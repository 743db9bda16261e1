/*
 * Abstract binding that only stores the back button, privacy toggle and save button its concrete
 * subclass hands in, and passes the root view and local field count on to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

/**
 * The views of the layout that OtherSettingsPrivacyMode binds, and the values it hands to it.
 */
public abstract class PrivacyModeSettingBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final ToggleButton privacyToggle;
    @NonNull
    public final Button saveButton;

    /**
     * The three views are assigned once here, are final, and are marked as never null.
     */
    public PrivacyModeSettingBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, ToggleButton privacyToggle, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.privacyToggle = privacyToggle;
        this.saveButton = saveButton;
    }
}
