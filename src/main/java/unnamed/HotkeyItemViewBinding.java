/*
 * Data-binding class for a hotkey list item. The static inflate method inflates the item layout
 * through ViewDataBinding with the default binding component and casts the result to this type.
 * The constructor receives the layout's views and keeps references to the eight that callers
 * reach: the hotkey and title buttons, the delay view, the colour mask and remove icons, the
 * container, the root view and the add-action text.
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
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public abstract class HotkeyItemViewBinding extends ViewDataBinding {
    @NonNull
    public final View btnDelay;
    @NonNull
    public final Button btnHotkey;
    @NonNull
    public final ImageView ivColorMask;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final Button txtTitle;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView addActionView;

    @NonNull
    public static HotkeyItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent; a null parent is
        // permitted.
        return (HotkeyItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotkey_list_item_ui, parent, attachToParent, DataBindingUtil.defaultComponent);
    }

    public HotkeyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnHotkey, RelativeLayout container, LinearLayout hotkeyButtons,
            Button txtTitle, TextView addActionView, RelativeLayout titleLayout, ImageView ivRemove, ImageView ivColorMask, View rootView, View btnDelay) {
        // The base receives the binding component, the root view and the number of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelay = btnDelay;
        this.btnHotkey = btnHotkey;
        this.container = container;
        this.txtTitle = txtTitle;
        this.rootView = rootView;
        this.addActionView = addActionView;
        this.ivRemove = ivRemove;
        this.ivColorMask = ivColorMask;
    }
}
