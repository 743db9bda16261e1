/*
 * Android data binding class that exposes the views of one layout as final, non-null fields. These
 * are ten text views, seven image views, four buttons, two image buttons and six relative layouts.
 * Binding setup goes to ViewDataBinding, and a concrete subclass supplies the rest.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract, so instances come only from a subclass. The fields below are fixed once the
 * constructor has run.
 */
public abstract class ThreeColumnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView imageView5;

  /**
   * The relativeLayout fields jump from 4 to 6 because the relativeLayout5 argument is not stored.
   */
  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView textView10;

  /**
   * Accepts every view of the layout in order. frameLayout1, linearLayout1, relativeLayout5,
   * relativeLayout8 and relativeLayout9 are accepted but not kept, so the class has no frame or
   * linear layout field.
   */
  public ThreeColumnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, TextView textView1, ImageView imageView1, RelativeLayout relativeLayout1,
      TextView textView2, ImageView imageView2, TextView textView3, ImageView imageView3,
      RelativeLayout relativeLayout2, TextView textView4, FrameLayout frameLayout1,
      RelativeLayout relativeLayout3, LinearLayout linearLayout1, Button button2,
      ImageButton imageButton1, TextView textView5, ImageButton imageButton2,
      RelativeLayout relativeLayout4, TextView textView6, RelativeLayout relativeLayout5,
      Button button3, Button button4, ImageView imageView4, TextView textView7,
      ImageView imageView5, RelativeLayout relativeLayout6, TextView textView8,
      ImageView imageView6, TextView textView9, ImageView imageView7,
      RelativeLayout relativeLayout7, TextView textView10, RelativeLayout relativeLayout8,
      RelativeLayout relativeLayout9) {
    // Java requires the base constructor to run first. It records the binding component, root view
    // and local field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.relativeLayout1 = relativeLayout1;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
    this.relativeLayout2 = relativeLayout2;
    this.textView4 = textView4;
    this.relativeLayout3 = relativeLayout3;
    this.button2 = button2;
    this.imageButton1 = imageButton1;
    this.textView5 = textView5;
    this.imageButton2 = imageButton2;
    this.relativeLayout4 = relativeLayout4;
    this.textView6 = textView6;
    this.button3 = button3;
    this.button4 = button4;
    this.imageView4 = imageView4;
    this.textView7 = textView7;
    this.imageView5 = imageView5;
    this.relativeLayout6 = relativeLayout6;
    this.textView8 = textView8;
    this.imageView6 = imageView6;
    this.textView9 = textView9;
    this.imageView7 = imageView7;
    this.relativeLayout7 = relativeLayout7;
    this.textView10 = textView10;
  }
}
