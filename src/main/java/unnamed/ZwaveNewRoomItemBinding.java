/*
 * Data binding class for the zwave_new_room_item_ui layout, holding direct references to its room
 * image, name, state buttons and sensor-value buttons. inflate creates an instance from the
 * layout. The constructor passes binding setup to ViewDataBinding before storing each view in a
 * final field, so the references never change after construction.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ZwaveNewRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView roomImage;

  @NonNull
  public final Button toggleOnButton;

  @NonNull
  public final Button powerButton;

  @NonNull
  public final Button luxButton;

  @NonNull
  public final Button humidityText;

  @NonNull
  public final Button colorfulButton;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView toggleOffView;

  @NonNull
  public final Button temperatureText;

  @NonNull
  public final ImageView colorMaskImage;

  /**
   * Views arrive in a fixed positional order; with so many Button arguments, storing one into the
   * wrong field still compiles and silently binds the wrong view.
   */
  public ZwaveNewRoomItemBinding(Object bindingComponent, View root, int localFieldCount, Button toggleOnButton, Button powerButton, ImageView toggleOffView, RelativeLayout vgInfo, RelativeLayout itemContainer, Button colorfulButton, RelativeLayout vgActions, Button temperatureText, Button humidityText, Button luxButton, ImageView colorMaskImage, ImageView secondaryIcon, CircleImageView roomImage, TextView roomName) {
    super(bindingComponent, root, localFieldCount);
    this.toggleOnButton = toggleOnButton;
    this.powerButton = powerButton;
    this.roomImage = roomImage;
    this.itemContainer = itemContainer;
    this.colorfulButton = colorfulButton;
    this.roomName = roomName;
    this.humidityText = humidityText;
    this.colorMaskImage = colorMaskImage;
    this.temperatureText = temperatureText;
    this.toggleOffView = toggleOffView;
    this.luxButton = luxButton;
  }

  @NonNull
  public static ZwaveNewRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; the cast needs the layout's binding to be this class or
    // a subclass, otherwise it throws ClassCastException.
    return (ZwaveNewRoomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_room_item_ui, parent, attachToParent, DataBindingUtil.defaultComponent);
  }
}
