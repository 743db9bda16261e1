/*
 * Keeps ten views of the user management screen as public final fields, set once by the
 * constructor, plus a public model field. The subclass that inflates the layout passes the views
 * in the constructor's parameter order and supplies setModel, the only way this class offers to
 * attach the model.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.viewmodel.UserManagementActivityViewModel;

/**
 * The views of layout activity_user_management that UserManagementBinding2 hands on (in the order
 * it passes them), and the view model it binds.
 */
public abstract class UserManagementBinding extends ViewDataBinding {
    @NonNull
    public final Button addBtn;
    @NonNull
    public final RelativeLayout emptyAddLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final Button touchState;
    @NonNull
    public final Button modelId;
    @NonNull
    public final Button lastCmd;
    /**
     * Never assigned here; it is null until the subclass's setModel or other code stores a model.
     */
    @Nullable
    public UserManagementActivityViewModel mModel;

    /**
     * Each view parameter is stored in the field of the same position; ViewDataBinding gets the
     * root and the count of observable local fields.
     */
    public UserManagementBinding(Object bindingComponent, View root, int localFieldCount, Button addBtn, RelativeLayout emptyAddLayout, RecyclerView recyclerView, LinearLayout rootLayout, SwipeRefreshLayout swipeRefreshLayout, TextView textView1, RelativeLayout titleLayout, Button touchState, Button modelId, Button lastCmd) {
        super(bindingComponent, root, localFieldCount);
        this.addBtn = addBtn;
        this.emptyAddLayout = emptyAddLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView1 = textView1;
        this.titleLayout = titleLayout;
        this.touchState = touchState;
        this.modelId = modelId;
        this.lastCmd = lastCmd;
    }

    /**
     * Left abstract so the subclass decides what a model change refreshes on screen.
     */
    public abstract void setModel(@Nullable UserManagementActivityViewModel model);
}
