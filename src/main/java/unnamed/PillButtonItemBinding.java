package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.prolink2u.mLiveView.R;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The views of the layout that PillButtonViewHolder binds, and the values it hands to it.
 */
public abstract class PillButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final View f;
    @NonNull
    public final ToggleButton v;
    @NonNull
    public final ToggleButton w;
    @NonNull
    public final TextView x;
    @NonNull
    public final View y;

    @NonNull
    public static PillButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PillButtonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.configuration_pill_button_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    public PillButtonItemBinding(Object bindingComponent, View root, int localFieldCount, View f, ToggleButton v, ToggleButton w, TextView x, View y) {
        super(bindingComponent, root, localFieldCount);
        this.f = f;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
