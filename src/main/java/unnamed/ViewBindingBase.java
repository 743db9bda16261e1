/*
 * Passes the root and local field count on to ViewDataBinding and stores only rootLayout. The
 * constructor takes every view of the scene edit layout, so a subclass can pass them all in one
 * call, but the rest are dropped here.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Data-binding base of the scene edit page (SceneEditBinding: if, then and when lists); the root is kept.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Of the sixteen view parameters only rootLayout is stored; the if, then and when lists, add
     * buttons, back and update buttons and title text reach nothing in this class.
     */
    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout1, RecyclerView recyclerViewIf, RecyclerView recyclerViewThen, RecyclerView recyclerViewWhen, RelativeLayout relativeLayout1, LinearLayout rootLayout, RelativeLayout sceneAddIf, RelativeLayout sceneAddThen, RelativeLayout sceneAddWhen, TextView sceneName, ImageView scneAddImgIf, ImageView scneAddImgThen, ImageView scneAddImgWhen, Button zwaveBack, Button zwaveUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
