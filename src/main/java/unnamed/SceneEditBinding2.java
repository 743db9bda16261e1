/*
 * Abstract data-binding holder for a form with save and cancel buttons, name and code labels and a
 * container, each set once through the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SceneEditBinding2 extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final RelativeLayout container;


    /**
     * The first three arguments go to ViewDataBinding; nameLabel and codeLabel share a type, as do
     * the two buttons, so swapped arguments still compile and bind the wrong view.
     */
    public SceneEditBinding2(Object bindingComponent, View root, int localFieldCount, Button saveButton, TextView nameLabel,
                             ImageView casActionEditImage, TextView codeLabel, Button cancelButton, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.nameLabel = nameLabel;
        this.codeLabel = codeLabel;
        this.cancelButton = cancelButton;
        this.container = container;
    }

}
