/*
 * Holds the seek bar, title text and help button of the slider item layout, set once in the
 * constructor. inflate is the way to build one from the layout.
 */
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
    public final IndicatorSeekBar seekBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View helpButton;

    @NonNull
    public static SliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates configuration_silder_item with the default binding component. The cast holds
        // only if that layout is bound to a subclass of this type.
        return (SliderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.configuration_silder_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    public SliderItemBinding(Object bindingComponent, View root, int localFieldCount, IndicatorSeekBar seekBar, TextView titleText, View helpButton) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.helpButton = helpButton;
    }
}
