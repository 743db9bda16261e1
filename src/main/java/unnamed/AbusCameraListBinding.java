/*
 * Holds the fixed view references for a camera list screen's data binding. The constructor hands
 * the binding component, root and local field count to ViewDataBinding and stores each of the five
 * views in its final field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * The views of the layout that AbusCameraListActivity binds, and the values it hands to it.
 */
public abstract class AbusCameraListBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button editButton;
    /**
     * emptyAddLayout sits beside recyclerView as a separate view; this class does not switch
     * between them.
     */
    @NonNull
    public final RelativeLayout emptyAddLayout;
    @NonNull
    public final Button infoButton;
    @NonNull
    public final RecyclerView recyclerView;

    public AbusCameraListBinding(Object bindingComponent, View root, int localFieldCount, Button addButton, Button editButton, RelativeLayout emptyAddLayout, Button infoButton, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.editButton = editButton;
        this.emptyAddLayout = emptyAddLayout;
        this.infoButton = infoButton;
        this.recyclerView = recyclerView;
    }
}
