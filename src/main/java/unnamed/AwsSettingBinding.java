/*
 * Keeps final references to the views of a settings screen with an on/off toggle and back and save
 * buttons, set once by the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

/**
 * The views of the layout that OtherSettingsAwsSetting binds, and the values it hands to it.
 */
public abstract class AwsSettingBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton awsToggle;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button saveButton;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and the views follow in field
     * order.
     */
    public AwsSettingBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton awsToggle, Button backButton, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.awsToggle = awsToggle;
        this.backButton = backButton;
        this.saveButton = saveButton;
    }
}
