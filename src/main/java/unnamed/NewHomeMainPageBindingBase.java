/*
 * Exposes the home page's camera list and root layout to data binding. It also declares an adapter
 * and a view model, which generated subclasses fill through the two abstract setters.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

/**
 * Data-binding base of the home page camera list (NewHomeMainPageBinding): the list and the root kept, with its adapter and view model variables.
 */
public abstract class NewHomeMainPageBindingBase extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Public and not final, so it starts null and any caller can replace it, not only setAdapter.
     * The same holds for mViewModel.
     */
    public BaseAdapter mAdapter;

    public NewHomeMainPageViewModel mViewModel;

    public abstract void setAdapter(@Nullable BaseAdapter adapter);

    public abstract void setViewModel(@Nullable NewHomeMainPageViewModel viewModel);

    /**
     * Of the thirteen views passed in, listView and rootLayout are the only ones stored. The
     * argument order is fixed by the generated subclass that calls this constructor.
     */
    public NewHomeMainPageBindingBase(Object bindingComponent, View root, int localFieldCount, Button addBt, Button addCameraHalfScreen, TextView addInfoTxt, ImageView backButton, Button bigAddCamera, LinearLayout bigAddLayout, RelativeLayout buttonlayout, LinearLayout cameraHalfScreenLayout, ListView listView, LinearLayout rootLayout, Button removeBt, Button removeCameraHalfScreen, TextView textView1) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.rootLayout = rootLayout;
    }
}
