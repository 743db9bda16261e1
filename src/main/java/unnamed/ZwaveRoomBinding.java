/*
 * Data binding class for a room control screen, exposing its header, navigation, value-adjust,
 * footer, slider, zoom and confirm views as final fields. It declares no factory method; the
 * constructor alone wires the fields, handing bindingComponent, root and localFieldCount to
 * ViewDataBinding first.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selrivio.eric.CustomColorfulBar;
import com.selrivio.eric.FullScaleView;

public abstract class ZwaveRoomBinding extends ViewDataBinding {
  /**
   * Each field below is final and assigned exactly once in the constructor, so a reference read
   * from the binding stays the same view for its lifetime.
   */
  @NonNull
  public final RelativeLayout applyButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button centerButton;

  @NonNull
  public final RelativeLayout colorPanel;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ToggleButton enableToggle;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageButton iconId;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final RelativeLayout nextPrevWrapper;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout vgBackBtn;

  @NonNull
  public final ImageButton zoomInButton;

  @NonNull
  public final ImageButton zoomOutButton;

  /**
   * The constructor takes its views positionally, many of the same type; a swapped pair of
   * same-typed arguments compiles and silently binds the wrong view, so argument order must match
   * the caller exactly.
   */
  public ZwaveRoomBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout applyButton, TextView titleText, RelativeLayout vgBackBtn, ImageButton backButton, ImageButton headerButton, ImageButton iconId, TextView text, Button cancelButton, ImageView iconLeft, ImageView iconRight, LinearLayout contentLayout, ToggleButton enableToggle, FullScaleView sliderView, RelativeLayout colorPanel, ImageButton nextButton, ImageButton moveButton, ImageButton prevButton, TextView roomName, ImageView roomIcon, TextView statusText, RelativeLayout nextPrevWrapper, TextView subtext, ImageButton minusButton, ImageButton centerImageButton, ImageButton plusButton, TextView valueText, LinearLayout footerLayout, Button leftButton, Button centerButton, Button rightButton, CustomColorfulBar colorBar1, CustomColorfulBar colorBar2, CustomColorfulBar colorBar3, CustomColorfulBar colorBar4, CustomColorfulBar colorBar5, CustomColorfulBar colorBar6, CustomColorfulBar colorBar7, LinearLayout settingWrapper, RelativeLayout sliderLayout, RelativeLayout vgSettingBtn, Button confirmButton, ImageButton zoomInButton, ImageButton zoomResetButton, ImageButton zoomOutButton, TextView unitText) {
    // ViewDataBinding is set up first, as Java requires the super call before any field
    // assignment.
    super(bindingComponent, root, localFieldCount);
    this.applyButton = applyButton;
    this.titleText = titleText;
    this.vgBackBtn = vgBackBtn;
    this.backButton = backButton;
    this.iconId = iconId;
    this.text = text;
    this.cancelButton = cancelButton;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.contentLayout = contentLayout;
    this.enableToggle = enableToggle;
    this.colorPanel = colorPanel;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.roomName = roomName;
    this.statusText = statusText;
    this.nextPrevWrapper = nextPrevWrapper;
    this.subtext = subtext;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.leftButton = leftButton;
    this.centerButton = centerButton;
    this.rightButton = rightButton;
    this.sliderLayout = sliderLayout;
    this.confirmButton = confirmButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.unitText = unitText;
  }
}
