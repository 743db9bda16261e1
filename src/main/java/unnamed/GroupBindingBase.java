/*
 * Base of one group row's binding. The constructor receives the row's views from a subclass and
 * keeps eight of them as final fields. The subclass implements setters for groupInfo, editMode and
 * viewModel. inflate builds the zwave_group_item_ui layout through ViewDataBinding.inflateInternal
 * with the default component and returns it as this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.mCamView2.group.ZwaveGroupViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.prolink2u.mLiveView.R;

/**
 * Data-binding base of one group row, zwave_group_item_ui (ZwaveGroupItemBinding): the views the
 * binding sets and its groupInfo, editMode and viewModel variables. The sensor buttons are handed
 * over in the generated order and not kept.
 */
public abstract class GroupBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final Button colorButton;
    public final Button editButton;
    public final Button powerButton;
    public final ImageView arrowButton;
    public final ImageView groupImage;
    public final LinearLayout iconView;
    public final TextView nameText;
    public GroupInfo groupInfo;
    public boolean editMode;
    public ZwaveGroupViewModel viewModel;

    /**
     * The parameter order differs from the field order: powerButton comes after luminance, and
     * groupImage is last. Six parameters are Button, so a subclass that passes them in field order
     * compiles but wires the wrong views.
     */
    public GroupBindingBase(Object component, View root, int localFieldCount, RelativeLayout rootLayout,
            Button colorButton, Button editButton, ImageView arrowButton, Button humidity, LinearLayout iconView,
            Button luminance, Button powerButton, Button temperature, TextView nameText, ImageView groupImage) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.colorButton = colorButton;
        this.editButton = editButton;
        this.powerButton = powerButton;
        this.arrowButton = arrowButton;
        this.groupImage = groupImage;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    /**
     * groupInfo, editMode and viewModel are plain public fields that this class never writes.
     * Their values come only from subclass setters or direct assignment.
     */
    public abstract void setGroupInfo(@Nullable GroupInfo groupInfo);

    public abstract void setEditMode(boolean editMode);

    public abstract void setViewModel(@Nullable ZwaveGroupViewModel viewModel);

    @NonNull
    public static GroupBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If the binding built for this layout is not a GroupBindingBase, the cast throws
        // ClassCastException. With attachToRoot true the row is added to root.
        return (GroupBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.zwave_group_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
    }
}
