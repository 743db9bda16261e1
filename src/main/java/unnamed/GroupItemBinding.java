/*
 * Keeps nine views of the zwave_new_group_item_ui layout as final fields, which a subclass
 * supplies once through the constructor. inflate builds that layout with
 * ViewDataBinding.inflateInternal and the default component, then casts the result to this type.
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
 * The views of the layout that GroupItemViewHolder binds, and the values it hands to it.
 */
public abstract class GroupItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView colorMaskImage;
    @NonNull
    public final Button colorfulButton;
    @NonNull
    public final ImageView groupImage;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final Button powerButton;
    /**
     * This root is one of the layout's views passed in by a subclass. It is separate from the
     * _root the base receives as the binding's root, and the two can be different views.
     */
    @NonNull
    public final View root;
    @NonNull
    public final View toggleOffView;
    @NonNull
    public final Button toggleOnButton;

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A ClassCastException here means the binding made for this layout is not a
        // GroupItemBinding. With attachToRoot false the view is built but not added to root.
        return (GroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_group_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * The parameters follow the field order. Three are Button and two are View, so passing those
     * out of order compiles but binds the wrong views.
     */
    public GroupItemBinding(Object bindingComponent, View _root, int localFieldCount, ImageView colorMaskImage, Button colorfulButton, ImageView groupImage, TextView groupName, RelativeLayout itemContainer, Button powerButton, View root, View toggleOffView, Button toggleOnButton) {
        super(bindingComponent, _root, localFieldCount);
        this.colorMaskImage = colorMaskImage;
        this.colorfulButton = colorfulButton;
        this.groupImage = groupImage;
        this.groupName = groupName;
        this.itemContainer = itemContainer;
        this.powerButton = powerButton;
        this.root = root;
        this.toggleOffView = toggleOffView;
        this.toggleOnButton = toggleOnButton;
    }
}
