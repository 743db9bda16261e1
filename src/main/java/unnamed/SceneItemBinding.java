/*
 * Data-binding base for one scene row. It keeps final references to the row's views, taken by
 * position from its long constructor, and a static inflate builds it from the
 * zwave_new_scene_item_ui layout through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public abstract class SceneItemBinding extends ViewDataBinding {
  
  
  @NonNull
  public final ImageView sceneImage;
  
  @NonNull
  public final RelativeLayout sceneAlarmButton;
  
  @NonNull
  public final TextView sceneActionButton;
  
  @NonNull
  public final Button sceneNameText;
  
  @NonNull
  public final RelativeLayout sceneEditButton;
  
  @NonNull
  public final TextView sceneSettingButton;
  
  @NonNull
  public final ImageView whatIcon;
  
  @NonNull
  public final RelativeLayout sceneItemLayout;
  
  @NonNull
  public final TextView sceneStatusButton;
  
  @NonNull
  public final ImageView whenIcon;
  
  @NonNull
  public final RelativeLayout rowFour;
  
  @NonNull
  public final TextView whatText;
  
  @NonNull
  public final ImageView iconFour;
  
  @NonNull
  public final RelativeLayout rowFive;
  
  @NonNull
  public final TextView whenText;
  
  @NonNull
  public final RelativeLayout rowSix;
  
  @NonNull
  public final TextView labelSix;
  
  @NonNull
  public final ImageButton deleteButton;
  
  @NonNull
  public final ImageButton editButton;
  
  @NonNull
  public final TextView labelSeven;
  
  @NonNull
  public final Button buttonTwo;
  
  @NonNull
  public final ImageView iconFive;
  
  @NonNull
  public final RelativeLayout rowSeven;
  
  @NonNull
  public final TextView labelEight;
  
  /**
   * Views are matched by argument position, not by parameter name, and the fields take only some
   * of them. For example, sceneSettingButton gets the whatText argument, whenIcon gets iconSeven, rowSeven
   * gets rowEight and labelEight gets labelThirteen. Reordering or adding parameters shifts every
   * later view, so the order must match the caller exactly.
   */
  public SceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView sceneImage, ImageView whatIcon, RelativeLayout sceneAlarmButton, TextView sceneActionButton, TextView sceneSettingButton, Button sceneNameText, ImageView whenIcon, RelativeLayout sceneEditButton, TextView whatText, ImageView iconFour, ImageView iconFive, RelativeLayout sceneItemLayout, TextView whenText, TextView labelSix, ImageView iconSeven, ImageView iconEight, RelativeLayout rowFour, TextView labelSeven, TextView labelEight, ImageView iconNine, ImageView iconTen, RelativeLayout rowFive, TextView labelNine, TextView labelTen, ImageView iconEleven, RelativeLayout rowSix, TextView labelEleven, ImageButton deleteButton, ImageButton editButton, RelativeLayout rowSeven, TextView labelTwelve, Button buttonTwo, ImageView iconTwelve, ImageView iconThirteen, RelativeLayout rowEight, TextView labelThirteen, TextView labelFourteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneImage = sceneImage;
    this.sceneAlarmButton = sceneAlarmButton;
    this.sceneActionButton = sceneActionButton;
    this.sceneNameText = sceneNameText;
    this.sceneEditButton = sceneEditButton;
    this.sceneSettingButton = whatText;
    this.whatIcon = iconFour;
    this.sceneItemLayout = sceneItemLayout;
    // The same shift applies further down the list. sceneStatusButton gets whenText, whatIcon gets
    // iconFour, whatText gets labelSeven and iconFour gets iconNine, so a field's name does not
    // tell which argument fills it.
    this.sceneStatusButton = whenText;
    this.whenIcon = iconSeven;
    this.rowFour = rowFour;
    this.whatText = labelSeven;
    this.iconFour = iconNine;
    this.rowFive = rowFive;
    // whenText is filled from labelNine and labelSix from labelEleven.
    this.whenText = labelNine;
    this.rowSix = rowSix;
    this.labelSix = labelEleven;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    // labelSeven gets labelTwelve and iconFive gets iconTwelve.
    this.labelSeven = labelTwelve;
    this.buttonTwo = buttonTwo;
    this.iconFive = iconTwelve;
    this.rowSeven = rowEight;
    this.labelEight = labelThirteen;
  }

  /** Inflates the scene row, zwave_new_scene_item_ui. */
  @NonNull
  public static SceneItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Which binding class inflateInternal builds is decided by the layout, not by this method, so
    // the cast throws ClassCastException if that layout's binding is not a SceneItemBinding.
    return (SceneItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_scene_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
  }
}
