/*
 * Abstract binding base for a camera-group list item: an avatar, a name, status images, a more
 * button, an action button and a message text, plus the bound CameraInfo and list-page view model.
 * inflate builds an instance from the item layout through ViewDataBinding.inflateInternal, and the
 * concrete subclass fills the two bindable fields through setCameraInfo and setViewModel. The
 * constructor keeps seven of the ten views it receives.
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

public abstract class CameraGroupDetailItemBinding2 extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * Not assigned in this class; stays null until a subclass sets it.
     */
    public CameraInfo cameraInfo1;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageButton moreButton1;
    @NonNull
    public final TextView nameText1;
    @NonNull
    public final ImageView statusIcon;
    /**
     * Holds the view passed as stateImage, not a separate view.
     */
    @NonNull
    public final ImageView sessionBorder;
    public NewCameraListPageViewModel viewModel1;

    /**
     * Inflates camera_group_detail_item_for_pci with DataBindingUtil.defaultComponent as the binding component; with
     * attachToParent true the view is added to root.
     */
    @NonNull
    public static CameraGroupDetailItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The result is cast directly, so the layout must map to this binding class or a
        // ClassCastException follows.
        return (CameraGroupDetailItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.camera_group_detail_item_for_pci, root, attachToParent, DataBindingUtil.defaultComponent);
    }

    public CameraGroupDetailItemBinding2(Object bindingComponent, View root, int localFieldCount, CircleImageView avatarImage,
                                         TextView nameText1, TextView subtitleText, ImageView statusIcon, ImageButton moreButton1,
                                         TextView stateText, Button actionButton, TextView messageText,
                                         LinearLayout statusLinearLayout, ImageView stateImage
    ){
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.moreButton1 = moreButton1;
        this.nameText1 = nameText1;
        this.statusIcon = statusIcon;
        // The subtitle text, the state text and the status layout are not stored.
        this.sessionBorder = stateImage;
    }
    /**
     * Both setters are left to the concrete binding; the annotations allow null.
     */
    public abstract void setCameraInfo(@Nullable CameraInfo cameraInfo);
    public abstract void setViewModel(@Nullable NewCameraListPageViewModel newCameraListPageViewModel);
}
