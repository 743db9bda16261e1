/*
 * Data-binding base for a Z-Wave scene row. It keeps final references to its buttons, layout,
 * icons and labels, taken by position from the constructor, and builds itself from the
 * zwave_new_scene_item_ui layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public abstract class ZwaveSceneItemBinding extends ViewDataBinding {
  
  @NonNull
  public final Button buttonOne;
  
  @NonNull
  public final LinearLayout layoutOne;
  
  @NonNull
  public final Button buttonTwo;
  
  @NonNull
  public final Button buttonThree;
  
  @NonNull
  public final Button buttonFour;
  
  @NonNull
  public final TextView labelOne;
  
  @NonNull
  public final Button buttonFive;
  
  @NonNull
  public final ImageView iconOne;
  
  @NonNull
  public final ImageView iconTwo;
  
  @NonNull
  public final TextView labelTwo;
  
  @NonNull
  public final ImageView iconThree;
  
  @NonNull
  public final TextView labelThree;
  
  @NonNull
  public final TextView labelFour;
  
  @NonNull
  public final TextView labelFive;
  

  @NonNull
  public static ZwaveSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false, the inflated row is not added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.zwave_new_scene_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
  }
  
  /**
   * Views are matched by argument position, and 14 of the 16 views passed in are kept. The names
   * are offset: field buttonTwo takes argument buttonThree, buttonThree takes buttonFour,
   * buttonFour takes buttonFive and buttonFive takes buttonSix. Reordering parameters shifts every
   * later view, so the order must match the caller exactly.
   */
  public ZwaveSceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonOne, RelativeLayout relativeLayout, LinearLayout layoutOne, Button buttonThree, Button buttonFour, Button buttonFive, ImageView imageView, TextView labelOne, Button buttonSix, ImageView iconOne, ImageView iconTwo, TextView labelTwo, ImageView iconThree, TextView labelThree, TextView labelFour, TextView labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.layoutOne = layoutOne;
    this.buttonTwo = buttonThree;
    this.buttonThree = buttonFour;
    this.buttonFour = buttonFive;
    this.labelOne = labelOne;
    this.buttonFive = buttonSix;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }
}
