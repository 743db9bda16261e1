package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Data-binding base for a layout with a toggle and confirm and cancel buttons. The constructor
 * passes the binding component, root view and count of observed local fields to ViewDataBinding,
 * and keeps references only to the toggle, the confirm and cancel buttons and the container that
 * holds the buttons, out of all the views it is given.
 */
public abstract class ToggleTableLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ToggleButton toggle;

    public ToggleTableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TableLayout buttonTable, TableRow headerRow, View separator, LinearLayout buttonColumn, Button confirmButton, RelativeLayout container, LinearLayout buttonContainer, ToggleButton toggle, TextView buttonDesc, TextView descriptionView, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.buttonContainer = buttonContainer;
        this.toggle = toggle;
        this.cancelButton = cancelButton;
    }
}
