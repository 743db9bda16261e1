/*
 * Abstract data binding base that takes eight views in its constructor and stores three of them as
 * public fields: the action button, the bottom layout and the top layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ZwaveResetBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout topLayout;

    public ZwaveResetBinding(Object bindingComponent, View root, int localFieldCount
        , TextView animationTextView
        , LinearLayout animationLayout
        , Button actionButton
        , RelativeLayout bodyLayout
        , LinearLayout bottomLayout
        , RelativeLayout topLayout
        , TextView topLeftButton
        , Button bottomRightButton) {
        // localFieldCount goes to ViewDataBinding as the number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
    }
}
