/*
 * Defines the data binding for one camera list row, built from the layout
 * camera_list_item_for_pci. The static inflate method creates an instance through
 * ViewDataBinding's inflateInternal with the default binding component. The final view fields are
 * set once by the constructor and never change afterwards. The three abstract setters must be
 * implemented by a concrete subclass, and the public camera, integration and view model fields
 * start out null.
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
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CameraListItemBinding2 extends ViewDataBinding {
  @NonNull
  public static CameraListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding component argument is DataBindingUtil.defaultComponent, so row bindings inflated
    // here share that component.
    return inflateInternal(inflater, R.layout.camera_list_item_for_pci, root, attachToRoot, DataBindingUtil.defaultComponent);
  }
  
  public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);
  
  public abstract void setCameraInfo(@Nullable CameraInfo cameraInfo);
  
  public abstract void setCameraIntegrationInfo(@Nullable CameraIntegrationInfo cameraIntegrationInfo);
  
  public CameraInfo cameraInfo;
  
  public NewCameraListPageViewModel viewModel;
  
  public CameraIntegrationInfo cameraIntegrationInfo;
  
  @NonNull
  public final CircleImageView statusIcon;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final ImageView thumbnail;
  
  @NonNull
  public final ImageButton pushButton;
  
  @NonNull
  public final Button editButton;
  
  @NonNull
  public final Button deleteButton;
  
  @NonNull
  public final LinearLayout overlay;
  
  /**
   * The parameters map to differently named fields: avatar goes to statusIcon, moreButton to
   * pushButton and moreFunction to overlay. Some other view parameters are not kept in any field.
   */
  public CameraListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, TextView title, TextView subtitle, ImageView thumbnail, ImageButton moreButton, TextView wifiInfo, Button editButton, Button deleteButton, LinearLayout moreFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = avatar;
    this.title = title;
    this.thumbnail = thumbnail;
    this.pushButton = moreButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.overlay = moreFunction;
  }
  
}
