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

/**
 * Holds the schedule time item's views, which are passed in through the constructor.
 */
public abstract class ScheduleTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout leftContainer;

    @NonNull
    public final RelativeLayout rightContainer;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public static ScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {

        // The cast assumes schedule_time_item inflates to this binding type; otherwise a
        // ClassCastException is thrown here.
        return (ScheduleTimeItemBinding) ViewDataBinding.a(inflater, R.layout.schedule_time_item, root, attachToRoot,
                DataBindingUtil.defaultComponent);

    }

    /**
     * Arguments are positional, and several share a type (ImageView, TextView, RelativeLayout), so
     * a reordered call binds the wrong views. titleText is filled from the leftText parameter.
     */
    public ScheduleTimeItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      Button actionButton, RelativeLayout leftContainer, RelativeLayout rightContainer,
                                      ImageView leftIcon, ImageView rightIcon, TextView timeText, TextView leftText,
                                      TextView subtitleText, TextView rightText) {

        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = leftText;
        this.subtitleText = subtitleText;
        this.rightText = rightText;
    }
}
