/*
 * Binding base for a layout that contains a GraphView, tables, buttons and images. Its constructor
 * receives every view positionally and forwards the binding component, root and local field count
 * to ViewDataBinding. It keeps only linearLayout2 as a field, so that is the sole view reachable
 * through this class.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

public abstract class GraphLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Parameters are matched by position: linearLayout2 is the fourteenth view argument, right
     * after button3, so reordering the list changes which view the field receives.
     */
    public GraphLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TableLayout tableLayout, TableRow tableRow, LinearLayout linearLayout, GraphView graphView,
            Button button, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout,
            Button button2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout2,
            Button button3, LinearLayout linearLayout2, RelativeLayout relativeLayout3, Button button4,
            TextView textView, Button button5, Button button6, ImageView imageView5, ImageView imageView6,
            RelativeLayout relativeLayout4, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, Button button7, ImageView imageView7, ImageView imageView8,
            RelativeLayout relativeLayout5) {

        super(bindingComponent, root, localFieldCount);
        this.linearLayout2 = linearLayout2;
    }
}
