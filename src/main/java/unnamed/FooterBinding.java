/*
 * A data-binding class that holds typed references to one layout's views: title, subtitle and
 * message text views, a frame container, positive, negative and neutral buttons, a linear button
 * bar and a spacer. The constructor passes the binding component, root view and local field count
 * to ViewDataBinding and stores each view in a final field for direct access.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

public abstract class FooterBinding extends ViewDataBinding {
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button neutralButton;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final Space spacer;

    public FooterBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, TextView titleText, TextView subtitleText, FrameLayout container, TextView messageText, Button negativeButton, Button neutralButton, LinearLayout buttonBar, Space spacer) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.buttonBar = buttonBar;
        this.spacer = spacer;
    }
}
