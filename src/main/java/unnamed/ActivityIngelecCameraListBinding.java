/*
 * Holds, as public final fields, the eleven views of a home's camera list screen: six buttons, the
 * camera RecyclerView, three RelativeLayouts and the home name text. Callers reach them without
 * findViewById. The abstract class only stores the views; ActivityVendorCameraListBindingImpl
 * looks each one up by id and passes them, in constructor order, to this constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the layout that IngelecCameraListActivity binds, and the values it hands to it.
 */
public abstract class ActivityIngelecCameraListBinding extends ViewDataBinding {
    @NonNull
    public final Button addCameraButton;
    @NonNull
    public final RecyclerView cameraList;
    @NonNull
    public final RelativeLayout controlLayout;
    @NonNull
    public final Button deleteHomeButton;
    @NonNull
    public final RelativeLayout emptyAddCameraLayout;
    @NonNull
    public final TextView homeNameText;
    @NonNull
    public final Button infoButton;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button previousButton;

    /**
     * Views are assigned by position, so the subclass must pass them in exactly this order;
     * swapping two Button arguments would still compile but wire the wrong view to the field.
     */
    public ActivityIngelecCameraListBinding(Object bindingComponent, View root, int localFieldCount, Button addCameraButton, RecyclerView cameraList, RelativeLayout controlLayout, Button deleteHomeButton, RelativeLayout emptyAddCameraLayout, TextView homeNameText, Button infoButton, Button logoutButton, RelativeLayout nameLayout, Button nextButton, Button previousButton) {
        super(bindingComponent, root, localFieldCount);
        this.addCameraButton = addCameraButton;
        this.cameraList = cameraList;
        this.controlLayout = controlLayout;
        this.deleteHomeButton = deleteHomeButton;
        this.emptyAddCameraLayout = emptyAddCameraLayout;
        this.homeNameText = homeNameText;
        this.infoButton = infoButton;
        this.logoutButton = logoutButton;
        this.nameLayout = nameLayout;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
    }
}
