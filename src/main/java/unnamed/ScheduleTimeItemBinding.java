/*
 * Binding for a schedule time list item that keeps eight of its views, such as the time, mode name
 * and temperature texts, the mode icon, a footer image, two layouts and a button. The static
 * inflate method builds it from the schedule_time_item layout through
 * ViewDataBinding.inflateInternal with the default binding component, and the constructor stores
 * the views it is given.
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

import com.prolink2u.mLiveView.R;

public abstract class ScheduleTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout editModeView;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final ImageView lastItemFooter;

    @NonNull
    public final ImageView modeIcon;

    @NonNull
    public final TextView modeNameText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final Button viewModeView;

    /**
     * When attachToRoot is true the inflated view is added to root; root may be null, in which
     * case there is no parent to attach to. The result is cast to this binding type.
     */
    @NonNull
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {

        return (ScheduleTimeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_time_item, root, attachToRoot,
                DataBindingUtil.defaultComponent);

    }

    /**
     * Arguments are positional, and several share a type (ImageView, TextView, RelativeLayout), so
     * a reordered call binds the wrong views.
     */
    public ScheduleTimeItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      Button viewModeView, RelativeLayout editModeView, RelativeLayout itemLayout,
                                      ImageView lastItemFooter, ImageView modeIcon, TextView timeText, TextView leftText,
                                      TextView modeNameText, TextView temperatureText) {

        // The super call must come first; only then are the view references copied.
        super(bindingComponent, root, localFieldCount);
        this.viewModeView = viewModeView;
        this.editModeView = editModeView;
        this.itemLayout = itemLayout;
        this.lastItemFooter = lastItemFooter;
        this.modeIcon = modeIcon;
        // timeText takes the sixth view argument, the TextView just before leftText, which is not
        // assigned to a field.
        this.timeText = timeText;
        this.modeNameText = modeNameText;
        this.temperatureText = temperatureText;
    }
}
