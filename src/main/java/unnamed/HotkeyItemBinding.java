/*
 * Android data-binding class for the hotkey_item layout that holds that layout's views plus two
 * bindable variables, a view model and a HotkeyInfo. Callers get an instance from inflate and then
 * supply data through the two abstract setters, which a concrete subclass implements.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public abstract class HotkeyItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final RippleView rippleView;
    public HouseModeWithHotkeyViewModel viewModel;
    public HotkeyInfo hotkeyInfo;
    /**
     * The view arguments come in a different order from the field declarations and are assigned by
     * name, so callers must follow the parameter order.
     */
    public HotkeyItemBinding(Object bindingComponent, View root, int localFieldCount,
                             RelativeLayout rootLayout, TextView nameText, Button deleteButton, ImageView iconImage,
                             RippleView rippleView, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.deleteButton = deleteButton;
        this.iconImage = iconImage;
        this.rippleView = rippleView;
        this.statusText = statusText;
    }

    @NonNull
    public static HotkeyItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // The cast holds only if the binding created for hotkey_item is a HotkeyItemBinding; when
        // attachToRoot is true the inflated view is also added to root.
        return (HotkeyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotkey_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);

    public abstract void setHotkeyInfo(@Nullable HotkeyInfo hotkeyInfo);

}
