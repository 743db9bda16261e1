/*
 * Holds the six views that the generated binding finds by id, as final fields set once in the
 * constructor; the subclass does the lookup and the rebinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydenex.utility.ClearableEditText;
import android.widget.RelativeLayout;

/**
 * The views of the layout that BrandAndModelActivity binds, and the values it hands to it.
 */
public abstract class DeviceBrandModelSelectLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Button otherDeviceButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ClearableEditText searchEdit;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments come in the order of the fields, so a subclass must pass views of these types in
     * that order; localFieldCount goes straight to ViewDataBinding.
     */
    public DeviceBrandModelSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, RelativeLayout headerLayout, Button otherDeviceButton, RecyclerView recyclerView, ClearableEditText searchEdit, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.otherDeviceButton = otherDeviceButton;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
    }
}
