package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that S2DeviceAddingActivity binds, and the values it hands to it.
 */
public abstract class ActivityS2DeviceAddingBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    public ActivityS2DeviceAddingBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
    }
}
