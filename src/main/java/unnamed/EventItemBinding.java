/*
 * Declares the seven views of event_log_item as final fields filled by the constructor. The static
 * inflate goes through the data binding library, which creates the layout's binding class; that
 * result is cast to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.prolink2u.mLiveView.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

/**
 * The views of the layout that EventItemViewHolder binds, and the values it hands to it.
 */
public abstract class EventItemBinding extends ViewDataBinding {
    @NonNull
    public final View headerText;
    @NonNull
    public final View iconView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final View root;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the library maps event_log_item to a subclass of
        // EventItemBinding.
        return (EventItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_log_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * The parameter order differs from the field order, with headerText last, and a subclass must
     * pass its views in this order. _root is the layout's root view, while root is a separate view
     * field.
     */
    public EventItemBinding(Object bindingComponent, View _root, int localFieldCount, View iconView, TextView primaryText, View root, TextView secondaryText, TextView tertiaryText, TextView titleText, View headerText) {
        super(bindingComponent, _root, localFieldCount);
        this.headerText = headerText;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.root = root;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.titleText = titleText;
    }
}
