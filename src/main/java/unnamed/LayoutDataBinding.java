/*
 * Abstract data binding base that takes a fixed list of layout views; of these, it stores only the
 * second LinearLayout, as contentLayout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LayoutDataBinding extends ViewDataBinding {
    public LayoutDataBinding(Object dataBindingComponent, View view, int n, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView, ImageView imageView4, ImageView imageView5, ImageView imageView6, HorizontalScrollView horizontalScrollView, HorizontalScrollView horizontalScrollView2, HorizontalScrollView horizontalScrollView3, Button button, Button button2) {
        // n goes to ViewDataBinding as the number of observed local fields.
        super(dataBindingComponent, view, n);
        this.contentLayout = linearLayout2;
    }

    @NonNull
    public final LinearLayout contentLayout;
}
