/*
 * Declares the five buttons of a date range choice screen for data binding. The constructor passes
 * the binding component, root and field count to ViewDataBinding and stores each button in its
 * final field; there is no view model or variable setter.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that DateRangeSelectActivity binds, and the values it hands to it.
 */
public abstract class ActivityDateRangeSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button alwaysButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button dayButton;
    @NonNull
    public final Button fixedButton;
    @NonNull
    public final Button weekButton;

    public ActivityDateRangeSelectBinding(Object bindingComponent, View root, int localFieldCount, Button alwaysButton, Button closeButton, Button dayButton, Button fixedButton, Button weekButton) {
        super(bindingComponent, root, localFieldCount);
        this.alwaysButton = alwaysButton;
        this.closeButton = closeButton;
        this.dayButton = dayButton;
        this.fixedButton = fixedButton;
        this.weekButton = weekButton;
    }
}
