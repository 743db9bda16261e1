/*
 * Abstract data-binding base for a custom dialog layout: it holds the dialog's buttons, title and
 * message views, and inflate builds a concrete binding through the binding framework.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public abstract class DialogCustomLayoutBinding extends ViewDataBinding {

    public DialogCustomLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        Button buttonOne, Button buttonTwo, Button buttonThree, RelativeLayout faqLayout,
        RelativeLayout feedbackLayout, RelativeLayout layoutRoot, TextView messageText,
        Button buttonOneImage, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // buttonOne to buttonThree become buttonFirst to buttonThird and buttonOneImage becomes
        // buttonFourth, so field names do not match parameter names.
        this.buttonFirst = buttonOne;
        this.buttonSecond = buttonTwo;
        this.buttonThird = buttonThree;
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonFourth = buttonOneImage;
    }

    @NonNull
    public final Button buttonFirst;
    @NonNull
    public final Button buttonSecond;
    @NonNull
    public final Button buttonThird;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button buttonFourth;
    @NonNull
    public final TextView messageText;

    @Deprecated
    @NonNull
    public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingcomponent) {
        // A null parent with attach false inflates the root detached; the caller must add
        // binding.getRoot() to a parent itself.
        return (DialogCustomLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_layout, null, false,
            bindingcomponent);
    }
}
