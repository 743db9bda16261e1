/*
 * Holds typed references to five views of a data-bound layout: the cancel, save and delete
 * buttons, the list and the toolbar layout. Each field is set once in the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout toolbarLayout;

    /**
     * Arguments bind by position and three parameters are Buttons, so swapping any two still
     * compiles but wires the wrong button; the order here differs from the field order.
     */
    public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, RelativeLayout toolbarLayout, ImageButton imageButton, RelativeLayout footer, TextView toolbarLabel, Button saveButton, RecyclerView itemList, Button deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.toolbarLayout = toolbarLayout;
        this.saveButton = saveButton;
        this.itemList = itemList;
        this.deleteButton = deleteButton;
    }
}
