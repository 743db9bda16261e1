/*
 * Typed view holder for one Z-Wave device row of layout zwave_new_info_item_ui. A subclass finds
 * the views in the inflated layout and passes them to the constructor, which keeps each one in a
 * final field. inflate is the entry point that builds the layout and its binding together.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.prolink2u.mLiveView.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the layout that DeviceItemViewHolder binds, and the values it hands to it.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final View animationView;
    @NonNull
    public final ImageView batteryLevelImage;
    @NonNull
    public final TextView batteryLevelText;
    @NonNull
    public final Button deviceButton;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView roomText;
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation and creating the binding both go through the data binding library with the
        // default component. The cast succeeds only when the binding the library makes for this
        // layout is a DeviceItemBinding.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_info_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields. The other
     * arguments are stored as given, so a subclass must pass the views in the parameter order.
     */
    public DeviceItemBinding(Object bindingComponent, View root, int localFieldCount, View animationView, ImageView batteryLevelImage, TextView batteryLevelText, Button deviceButton, RelativeLayout itemContainer, ImageView lockIcon, TextView nameText, TextView roomText, View rootView, ImageView statusIcon, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.batteryLevelImage = batteryLevelImage;
        this.batteryLevelText = batteryLevelText;
        this.deviceButton = deviceButton;
        this.itemContainer = itemContainer;
        this.lockIcon = lockIcon;
        this.nameText = nameText;
        this.roomText = roomText;
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }
}
