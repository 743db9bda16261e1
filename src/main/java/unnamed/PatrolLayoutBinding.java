/*
 * Holds final references to the views of a list screen layout: a footer, a title text, a back
 * button, a RecyclerView, a key-in row, an add-button area and a clearable edit field. Callers can
 * reach these views directly after the generated subclass builds the binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.utility.SVClearableEditText;

public abstract class PatrolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout keyinLayout;

  @NonNull
  public final RelativeLayout layoutAddbtn;

  @NonNull
  public final SVClearableEditText editKeyin;

  public PatrolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout footerLayout, RelativeLayout titleRelative, TextView titleText, Button backBtn,
      Button bottomSwitch, RecyclerView listView, RelativeLayout bottomRelative,
      LinearLayout keyinLayout, RelativeLayout layoutAddbtn, SVClearableEditText editKeyin) {
    // The component, root view and local field count go to ViewDataBinding unchanged, and only
    // then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.backBtn = backBtn;
    this.listView = listView;
    this.keyinLayout = keyinLayout;
    this.layoutAddbtn = layoutAddbtn;
    this.editKeyin = editKeyin;
  }

}
