/*
 * Data-binding base for the camera group list layout. It exposes the inflated layout's three
 * buttons, RecyclerView and checkbox as final fields, and keeps mutable slots for a page view
 * model, a camera group and an integration record. The three setters are abstract, so a concrete
 * binding class decides how each bound value reaches the views. inflate is the entry point that
 * builds that concrete object from the layout resource.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

public abstract class FragmentCameraGroupListBinding extends ViewDataBinding {

    @NonNull
    public final Button groupHeader;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final RecyclerView cameraList;
    @NonNull
    public final CheckBox checkBox;
    public NewCameraListPageViewModel viewModel;
    public CameraGroupInfo cameraGroup;
    public CameraIntegrationInfo integrationInfo;

    /**
     * Views arrive by position and are renamed here: the first button becomes groupHeader, the
     * second becomes editButton, and selectCheckBox becomes checkBox; localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public FragmentCameraGroupListBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton, Button secondButton, Button thirdButton, RecyclerView cameraList, CheckBox selectCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.groupHeader = firstButton;
        this.editButton = secondButton;
        this.thirdButton = thirdButton;
        this.cameraList = cameraList;
        this.checkBox = selectCheckBox;
    }

    public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);

    public abstract void setCameraGroupInfo(@Nullable CameraGroupInfo cameraGroup);

    public abstract void setCameraIntegrationInfo(@Nullable CameraIntegrationInfo integrationInfo);

    @NonNull
    public static FragmentCameraGroupListBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_camera_group_list_for_pci through the default binding component; the
        // cast assumes the binding returned for that layout is of this type.
        return (FragmentCameraGroupListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_group_list_for_pci, root, attachToRoot, DataBindingUtil.defaultComponent);
    }
}
