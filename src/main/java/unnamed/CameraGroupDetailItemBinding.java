/*
 * Data-binding holder for one camera group detail row. Inflating camera_group_detail_item yields
 * an instance exposing the avatar, the name and detail texts, the status icon and the border view
 * as final fields. Subclasses must accept a NewCameraListPageViewModel through setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraGroupDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView borderView;

    @NonNull
    public static CameraGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through ViewDataBinding.inflateInternal with DataBindingUtil's default
        // component; the cast expects the layout to produce a subclass of this type.
        return (CameraGroupDetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_group_detail_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * Views arrive already located by the subclass; only root and localFieldCount go to
     * ViewDataBinding.
     */
    public CameraGroupDetailItemBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView avatar, TextView detailText, ImageView statusIcon, TextView nameText, ImageView borderView) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.detailText = detailText;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.borderView = borderView;
    }

    /**
     * Implemented by the generated subclass; a null view model is allowed.
     */
    public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);
}
