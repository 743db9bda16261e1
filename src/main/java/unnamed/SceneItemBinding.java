package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding for one scene row; every stored view is non-null.
 */
public abstract class SceneItemBinding extends ViewDataBinding {
  
  
  @NonNull
  public final ImageView iconOne;
  
  @NonNull
  public final RelativeLayout rowOne;
  
  @NonNull
  public final TextView labelOne;
  
  @NonNull
  public final Button buttonOne;
  
  @NonNull
  public final RelativeLayout rowTwo;
  
  @NonNull
  public final TextView labelTwo;
  
  @NonNull
  public final ImageView iconTwo;
  
  @NonNull
  public final RelativeLayout rowThree;
  
  @NonNull
  public final TextView labelThree;
  
  @NonNull
  public final ImageView iconThree;
  
  @NonNull
  public final RelativeLayout rowFour;
  
  @NonNull
  public final TextView labelFour;
  
  @NonNull
  public final ImageView iconFour;
  
  @NonNull
  public final RelativeLayout rowFive;
  
  @NonNull
  public final TextView labelFive;
  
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
   * of them. For example, labelTwo gets the labelFour argument, iconThree gets iconSeven, rowSeven
   * gets rowEight and labelEight gets labelThirteen. Reordering or adding parameters shifts every
   * later view, so the order must match the caller exactly.
   */
  public SceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne, ImageView iconTwo, RelativeLayout rowOne, TextView labelOne, TextView labelTwo, Button buttonOne, ImageView iconThree, RelativeLayout rowTwo, TextView labelFour, ImageView iconFour, ImageView iconFive, RelativeLayout rowThree, TextView labelFive, TextView labelSix, ImageView iconSeven, ImageView iconEight, RelativeLayout rowFour, TextView labelSeven, TextView labelEight, ImageView iconNine, ImageView iconTen, RelativeLayout rowFive, TextView labelNine, TextView labelTen, ImageView iconEleven, RelativeLayout rowSix, TextView labelEleven, ImageButton deleteButton, ImageButton editButton, RelativeLayout rowSeven, TextView labelTwelve, Button buttonTwo, ImageView iconTwelve, ImageView iconThirteen, RelativeLayout rowEight, TextView labelThirteen, TextView labelFourteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.rowOne = rowOne;
    this.labelOne = labelOne;
    this.buttonOne = buttonOne;
    this.rowTwo = rowTwo;
    // From here on, field names run ahead of parameter names, so trace each view by its argument,
    // not its name.
    this.labelTwo = labelFour;
    this.iconTwo = iconFour;
    this.rowThree = rowThree;
    this.labelThree = labelFive;
    this.iconThree = iconSeven;
    this.rowFour = rowFour;
    this.labelFour = labelSeven;
    this.iconFour = iconNine;
    this.rowFive = rowFive;
    this.labelFive = labelNine;
    this.rowSix = rowSix;
    this.labelSix = labelEleven;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.labelSeven = labelTwelve;
    this.buttonTwo = buttonTwo;
    this.iconFive = iconTwelve;
    this.rowSeven = rowEight;
    this.labelEight = labelThirteen;
  }
}
