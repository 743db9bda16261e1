/*
 * Abstract data-binding holder for the camera list item layout, exposing eight of its views as
 * fields plus the page view model and camera info it binds. Instances come from inflate, which
 * inflates the layout through the data-binding runtime and casts the result; a concrete subclass
 * implements the two setters.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraListItemBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    public NewCameraListPageViewModel viewModel;

    public CameraInfo cameraInfo;

    /**
     * Views arrive positionally from the concrete binding, so their order here must match the
     * arguments it passes; localFieldCount is handed to ViewDataBinding for observable field
     * tracking.
     */
    public CameraListItemBinding(Object bindingComponent, View root, int localFieldCount,
            CircleImageView avatarImage,
            TextView nameText,
            TextView addressText,
            ImageView cameraIcon,
            ImageButton menuButton,
            TextView detailText,
            Button primaryButton,
            Button secondaryButton,
            LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.addressText = addressText;
        this.cameraIcon = cameraIcon;
        this.menuButton = menuButton;
        this.detailText = detailText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

    public abstract void setCameraInfo(@Nullable CameraInfo cameraInfo);

    @NonNull
    public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding produced for this layout is a CameraListItemBinding
        // subclass; otherwise ClassCastException is thrown. With attachToRoot false, root only
        // supplies layout parameters.
        return (CameraListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_list_item, root,
                attachToRoot, DataBindingUtil.defaultComponent);
    }
}
