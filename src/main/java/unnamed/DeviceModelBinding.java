/*
 * Binds the device_model layout to three of its views through Android data binding. The
 * constructor keeps the icon, the title container and the button for direct access, and inflate
 * builds an instance from the layout resource.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

public abstract class DeviceModelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconselect;

    @NonNull
    public final RelativeLayout containertitle;

    @NonNull
    public final Button buttonrightOff;

    public DeviceModelBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconselect, RelativeLayout containertitle, LinearLayout title, Button buttonrightOff, ImageView lightbulbwhite) {
        super(bindingComponent, root, localFieldCount);
        this.iconselect = iconselect;
        this.containertitle = containertitle;
        this.buttonrightOff = buttonrightOff;
    }

    @NonNull
    public static DeviceModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal builds the binding for R.layout.device_model with the shared default
        // component, and the result is cast to this type. root and attachToRoot follow the usual
        // LayoutInflater meaning.
        return (DeviceModelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_model, root, attachToRoot, DataBindingUtil.defaultComponent);
    }
}
