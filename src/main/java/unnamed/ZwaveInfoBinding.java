/*
 * Android data binding class that exposes eight buttons, two linear layouts, two relative layouts
 * and a RecyclerView from one layout as final, non-null fields. Binding setup goes to
 * ViewDataBinding, and a concrete subclass supplies the rest.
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

public abstract class ZwaveInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button button5;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  /**
   * The textView1, button2, relativeLayout2 and textView2 arguments are not kept. The other
   * arguments fill the fields in order, so field button2 holds argument button3, field button3
   * holds button4, and so on up to field button8, which holds button9. Field relativeLayout2 holds
   * argument relativeLayout3.
   */
  public ZwaveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button1,
      TextView textView1, Button button2, LinearLayout linearLayout1,
      RelativeLayout relativeLayout1, Button button3, Button button4, Button button5,
      RecyclerView recyclerView1, RelativeLayout relativeLayout2, LinearLayout linearLayout2,
      Button button6, TextView textView2, RelativeLayout relativeLayout3, Button button7,
      Button button8, Button button9) {
    // Java requires the base constructor to run first. It records the binding component, root view
    // and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.linearLayout1 = linearLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.button2 = button3;
    this.button3 = button4;
    this.button4 = button5;
    this.recyclerView1 = recyclerView1;
    this.linearLayout2 = linearLayout2;
    this.button5 = button6;
    this.relativeLayout2 = relativeLayout3;
    this.button6 = button7;
    this.button7 = button8;
    this.button8 = button9;
  }
}
