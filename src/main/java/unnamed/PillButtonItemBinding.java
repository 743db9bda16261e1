/*
 * Holds the two toggle buttons, the title text and the help view of the configuration pill button
 * item layout, which a generated subclass finds and passes in; inflate creates that binding
 * through the library's default component.
 */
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
    public final ToggleButton firstOptionButton;
    @NonNull
    public final ToggleButton secondOptionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View helpButton;

    @NonNull
    public static PillButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only because the library builds the binding class that belongs to
        // configuration_pill_button_item; any other layout would fail here with a
        // ClassCastException.
        return (PillButtonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.configuration_pill_button_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and it is passed
     * straight on to ViewDataBinding.
     */
    public PillButtonItemBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton firstOptionButton, ToggleButton secondOptionButton, TextView titleText, View helpButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.titleText = titleText;
        this.helpButton = helpButton;
    }
}
