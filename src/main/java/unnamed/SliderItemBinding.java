package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.prolink2u.mLiveView.R;
import com.warkiz.widget.IndicatorSeekBar;
import android.widget.TextView;

/**
 * The views of the layout that SliderViewHolder binds, and the values it hands to it.
 */
public abstract class SliderItemBinding extends ViewDataBinding {
    @NonNull
    public final View f;
    @NonNull
    public final IndicatorSeekBar v;
    @NonNull
    public final TextView w;
    @NonNull
    public final View x;

    @NonNull
    public static SliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SliderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.configuration_silder_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    public SliderItemBinding(Object bindingComponent, View root, int localFieldCount, View f, IndicatorSeekBar v, TextView w, View x) {
        super(bindingComponent, root, localFieldCount);
        this.f = f;
        this.v = v;
        this.w = w;
        this.x = x;
    }
}
