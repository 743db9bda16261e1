/*
 * Base binding for a parameter row. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding and stores only the root layout; the two toggles, the name
 * text, the icon and relayout1 are not kept as fields here.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Data-binding base of a parameter row with two toggles (ParameterToggleBinding); the root is kept.
 */
public abstract class AbstractParameterToggleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public AbstractParameterToggleBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton button1, ToggleButton button2, TextView parameterName, ImageView question, LinearLayout rootLayout, LinearLayout relayout1) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
