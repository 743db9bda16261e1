/*
 * Data-binding holder for one camera list row: inflating the abus_camera_list_item layout yields
 * an instance whose final fields give direct access to the row's name text and its select, edit
 * and delete controls.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public abstract class AbusCameraListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final RelativeLayout selectButton;
    @NonNull
    public final TextView nameText;

    @NonNull
    public static AbusCameraListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to ViewDataBinding.inflateInternal with DataBindingUtil's default component;
        // the cast expects that layout to produce a subclass of this binding.
        return (AbusCameraListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.abus_camera_list_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * Receives views already located by a subclass; only root and localFieldCount go up to
     * ViewDataBinding.
     */
    public AbusCameraListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton button, RelativeLayout selectButton, TextView nameText, ImageButton editButton, ImageButton deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.selectButton = selectButton;
        this.nameText = nameText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }
}
