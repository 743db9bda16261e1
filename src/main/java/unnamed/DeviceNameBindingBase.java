package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Data-binding base of the device name row (DeviceNameBinding): its root layout, the name layout and the name button; the root is kept.
 */
public abstract class DeviceNameBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout viewHeight;

    public DeviceNameBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout viewHeight, RelativeLayout deviceNameLayout, Button name) {
        super(bindingComponent, root, localFieldCount);
        this.viewHeight = viewHeight;
    }
}
