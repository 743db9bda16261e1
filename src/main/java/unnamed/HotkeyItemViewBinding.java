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
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * Binding for the hotkey_list_item_ui layout. Only seven of the views passed to the constructor
 * are kept as fields.
 */
public abstract class HotkeyItemViewBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView titleView;

    @NonNull
    public static HotkeyItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the shared default binding component. When attachToParent is true, the
        // root is added to parent.
        return (HotkeyItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotkey_list_item_ui, parent, attachToParent, BindingComponentHolder.defaultComponent);
    }

    /**
     * Views arrive in this fixed parameter order, which is not the field order. Callers must pass
     * them exactly in this sequence, or the fields get the wrong views.
     */
    public HotkeyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, RelativeLayout container, LinearLayout hotkeyButtons,
            Button primaryButton, TextView titleView, RelativeLayout titleLayout, ImageView iconView, ImageView arrowIcon, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.arrowIcon = arrowIcon;
    }
}
