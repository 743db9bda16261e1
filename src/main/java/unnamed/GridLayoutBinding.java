/*
 * Android data binding class for one layout: three buttons, seven image views, a RecyclerView and
 * a CustomTimelineLayout. It exposes these views as final, non-null fields so calling code can use
 * them directly. Setup of the binding itself is passed to ViewDataBinding, and a concrete subclass
 * supplies the rest.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivio.eric.CustomTimelineLayout;

public abstract class GridLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final Button button3;

  @NonNull
  public final CustomTimelineLayout timelineLayout;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each view in its field. The myInfoName and relativeLayout1 arguments are accepted but not
   * kept, so those views have no field here.
   */
  public GridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, RecyclerView recyclerView1, Button button3, TextView myInfoName,
      CustomTimelineLayout timelineLayout, RelativeLayout relativeLayout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.recyclerView1 = recyclerView1;
    this.button3 = button3;
    this.timelineLayout = timelineLayout;
  }
}
