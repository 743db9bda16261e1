/*
 * Data-binding base for one row of the camera list: generated subclasses find the row's views and
 * pass them up through the constructor, which forwards the binding component, root and field count
 * to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.cydenex.mCamView2.CameraListLayout;
import com.cydenex.mCamView2.CircleImageView;
import com.cydenex.viewmodel.models.CameraInfo;

/**
 * Data-binding base of a camera list row (CameraListItemBinding3): the name view and the row kept, and the camera it shows.
 */
public abstract class CameraListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView cameraNameView;

    @NonNull
    public final CameraListLayout mainContainer;

    /**
     * Starts null and nothing in this class assigns it, so any reader must set it first.
     */
    public CameraInfo mCameraInfo;

    /**
     * Of the views received, only the name text and the CameraListLayout container are stored; the
     * picture, the two buttons, the spare view and the Z-Wave icon arrive only as parameters.
     */
    public CameraListBindingBase(Object bindingComponent, View root, int localFieldCount, TextView cameraNameView, CircleImageView camPic, CameraListLayout mainContainer, Button deleteBtn, Button icForward, View view, ImageView zwaveIconCamlist) {
        super(bindingComponent, root, localFieldCount);
        this.cameraNameView = cameraNameView;
        this.mainContainer = mainContainer;
    }
}
