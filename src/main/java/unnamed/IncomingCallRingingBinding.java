/*
 * Holds the five views of the ringing screen as final fields, set once through the constructor by
 * the generated subclass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the layout that IncomingCallRinging binds, and the values it hands to it.
 */
public abstract class IncomingCallRingingBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView callerNameText;
    @NonNull
    public final Button rejectButton;
    @NonNull
    public final View root;

    /**
     * bindingRoot is the layout's root and goes to ViewDataBinding. root is a separate view of the
     * layout with its own field, so the two are not interchangeable.
     */
    public IncomingCallRingingBinding(Object bindingComponent, View bindingRoot, int localFieldCount, Button acceptButton, TextView appNameText, TextView callerNameText, Button rejectButton, View root) {
        super(bindingComponent, bindingRoot, localFieldCount);
        this.acceptButton = acceptButton;
        this.appNameText = appNameText;
        this.callerNameText = callerNameText;
        this.rejectButton = rejectButton;
        this.root = root;
    }
}
