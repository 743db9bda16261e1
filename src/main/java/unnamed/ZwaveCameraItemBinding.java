/*
 * Keeps five views of one camera row in final fields that the constructor sets once, so code
 * holding the binding reaches each view directly instead of searching the view tree.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the layout that ZwaveCameraItemVIewHolder binds, and the values it hands to it.
 */
public abstract class ZwaveCameraItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cameraImage;
    @NonNull
    public final TextView cameraName;
    @NonNull
    public final ImageView refreshIcon;
    @NonNull
    public final Button selectButton;
    @NonNull
    public final Button updateButton;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then stores each
     * view; a subclass must pass them in this order, since two ImageViews or two Buttons swapped
     * would still compile.
     */
    public ZwaveCameraItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView cameraImage, TextView cameraName, ImageView refreshIcon, Button selectButton, Button updateButton) {
        super(bindingComponent, root, localFieldCount);
        this.cameraImage = cameraImage;
        this.cameraName = cameraName;
        this.refreshIcon = refreshIcon;
        this.selectButton = selectButton;
        this.updateButton = updateButton;
    }
}
