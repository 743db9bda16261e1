package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Data-binding base of a pull-to-refresh list (SwipeRecyclerBinding): the list, the root and the refresh layout; the root is kept.
 */
public abstract class SwipeRecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public SwipeRecyclerBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout rootLayout, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
