/*
 * Binding base for a layout with controls, an overlay, a toolbar and one more RelativeLayout. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * keeps those four views as public final fields. It does not store the image and text views it
 * also receives.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout controls;
    @NonNull
    public final LinearLayout overlay;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final RelativeLayout relativeLayout3;

    public MainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout controls, ImageView imageView, TextView textView, LinearLayout overlay,
            RelativeLayout toolbar, RelativeLayout relativeLayout3, TextView textView2,
            TextView textView3) {

        super(bindingComponent, root, localFieldCount);
        this.controls = controls;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.relativeLayout3 = relativeLayout3;
    }
}
