/*
 * Abstract binding that keeps the camera list fragment layout's views as final fields, so
 * fragments reach them without lookups. The generated Impl finds the views by id and passes them
 * through the constructor, which forwards the binding component, root and field count to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The views of layout camera_list_fragment_layout, as the camera list fragments use them.
 */
public abstract class CameraListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View root;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameter order differs from the field order: refreshLayout comes last, and _root goes
     * to ViewDataBinding while root is kept as a field. The Impl passes the same view for root and
     * _root, and the same view for both refresh layouts.
     */
    public CameraListFragmentBinding(Object bindingComponent, View _root, int localFieldCount, RelativeLayout contentLayout, RecyclerView recyclerView, View root, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, _root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.root = root;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
