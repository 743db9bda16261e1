/*
 * Holds a network options screen's views for data binding. The constructor passes the binding
 * component, root and field count on to ViewDataBinding and keeps the three buttons and the
 * ViewGroup root in final fields, with no listeners or bound values.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that AbusOtherNetworkSelect binds, and the values it hands to it.
 */
public abstract class AbusOtherNetworkSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button advancedButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final android.view.ViewGroup layoutRoot;
    @NonNull
    public final Button wiredButton;

    public AbusOtherNetworkSelectBinding(Object bindingComponent, View root, int localFieldCount, Button advancedButton, Button backButton, android.view.ViewGroup layoutRoot, Button wiredButton) {
        super(bindingComponent, root, localFieldCount);
        this.advancedButton = advancedButton;
        this.backButton = backButton;
        this.layoutRoot = layoutRoot;
        this.wiredButton = wiredButton;
    }
}
