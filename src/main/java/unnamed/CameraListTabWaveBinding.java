/*
 * Abstract binding for the camera list tab: it keeps the header, list, empty-state and add and
 * edit button views as final fields. It also declares the two values the fragment hands over, the
 * home page view model and the camera adapter, which the generated Impl stores before scheduling a
 * rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

/**
 * The views of the layout that CameraList binds, and the values it hands to it.
 */
public abstract class CameraListTabWaveBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final View cameraListView;
    @NonNull
    public final ImageView cameraTabButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button emptyAddButton;
    @NonNull
    public final View emptyView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Button homeAddButton;
    @NonNull
    public final Button homeEditButton;
    @NonNull
    public final RelativeLayout homeHeaderLayout;
    @NonNull
    public final View root;
    /**
     * Null until setViewModel is called; nothing here reads it.
     */
    @Nullable
    public NewHomeMainPageViewModel viewModel;
    /**
     * The adapter the Impl puts on the list view on every pass; null leaves the list without an
     * adapter.
     */
    @Nullable
    public CameraListAdapter<CameraData> adapter;

    /**
     * Views arrive in the order the Impl's slot map numbers them, 1 to 11, followed by the root,
     * which is kept as a field apart from the _root given to ViewDataBinding.
     */
    public CameraListTabWaveBinding(Object bindingComponent, View _root, int localFieldCount, Button addButton, View cameraListView, ImageView cameraTabButton, LinearLayout contentLayout, Button editButton, Button emptyAddButton, View emptyView, LinearLayout headerLayout, Button homeAddButton, Button homeEditButton, RelativeLayout homeHeaderLayout, View root) {
        super(bindingComponent, _root, localFieldCount);
        this.addButton = addButton;
        this.cameraListView = cameraListView;
        this.cameraTabButton = cameraTabButton;
        this.contentLayout = contentLayout;
        this.editButton = editButton;
        this.emptyAddButton = emptyAddButton;
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.homeAddButton = homeAddButton;
        this.homeEditButton = homeEditButton;
        this.homeHeaderLayout = homeHeaderLayout;
        this.root = root;
    }

    /**
     * Implementations store the value and request a rebind; a value set before the view is
     * attached is applied on the next pass.
     */
    public abstract void setViewModel(@Nullable NewHomeMainPageViewModel viewModel);

    public abstract void setAdapter(@Nullable CameraListAdapter<CameraData> adapter);
}
