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

/**
 * Data-binding base for one room list item. A subclass passes in the views and this class keeps
 * references to them.
 */
public abstract class ZwaveNewRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button lockButton;

  @NonNull
  public final Button moveButton;

  @NonNull
  public final Button renameButton;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final ImageView statusIcon;

  /**
   * vgInfo, vgActions and secondaryIcon are accepted but not stored. Many arguments share a type,
   * so their order must match the caller.
   */
  public ZwaveNewRoomItemBinding(Object bindingComponent, View root, int localFieldCount, Button deleteButton, Button editButton, ImageView roomIcon, RelativeLayout vgInfo, RelativeLayout roomLayout, Button renameButton, RelativeLayout vgActions, Button selectButton, Button moveButton, Button lockButton, ImageView statusIcon, ImageView secondaryIcon, CircleImageView avatarImage, TextView roomName) {
    super(bindingComponent, root, localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.avatarImage = avatarImage;
    this.roomLayout = roomLayout;
    this.renameButton = renameButton;
    this.roomName = roomName;
    this.moveButton = moveButton;
    this.statusIcon = statusIcon;
    this.selectButton = selectButton;
    this.roomIcon = roomIcon;
    this.lockButton = lockButton;
  }

  /**
   * Inflates zwave_new_room_item_ui with the default binding component. parent may be null, and
   * attachToParent decides whether the root is added to it.
   */
  @NonNull
  public static ZwaveNewRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ZwaveNewRoomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_room_item_ui, parent, attachToParent, DataBindingUtil.defaultComponent);
  }
}
