/*
 * Holds the views of a list screen with a search field, two buttons, a RecyclerView inside a
 * SwipeRefreshLayout, and top and bottom layouts. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding and stores eight of the passed views in final
 * fields, which stay fixed for the binding's lifetime.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.utility.SVClearableEditText;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final SVClearableEditText searchEditText;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                Button leftButton, TextView leftLabel, TextView leftStatusText, Button rightButton, RecyclerView recyclerView,
                                LinearLayout topLayout, LinearLayout bottomLayout, Button searchButton, SVClearableEditText searchEditText,
                                TextView statusText, TextView countText, SwipeRefreshLayout refreshLayout, RelativeLayout bottomBar,
                                TextView statusLabel) {

        // The super call must come first; the assignments below only copy references.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.refreshLayout = refreshLayout;
    }
}
