/*
 * Holds five views of the group page as final fields set once by the constructor, and three
 * variable fields that nothing in this class sets, so they stay null or false until other code
 * assigns them.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.mCamView2.group.ZwaveGroupViewModel;

/**
 * Data-binding base of the zwave_group_view layout (ZwaveGroupBinding): the views the binding sets
 * and its editMode, selectionMode and viewModel variables. The other views are handed over in
 * the generated order and not kept.
 */
public abstract class ZwaveGroupBindingBase extends ViewDataBinding {
    public final Button primaryButton;
    public final RelativeLayout editModeLayout;
    public final ListView groupListView;
    public final LinearLayout rootLayout;
    public final Button secondaryButton;
    /**
     * Null until assigned; as an ObservableBoolean, once set it can change value in place.
     */
    public ObservableBoolean mEditMode;
    public boolean mSelectionMode;
    public ZwaveGroupViewModel mViewModel;

    /**
     * Nineteen views arrive in a fixed order that a subclass must match; primaryButton and
     * secondaryButton are both Buttons, so swapping them would still compile and wire the wrong
     * view.
     */
    public ZwaveGroupBindingBase(Object component, View root, int localFieldCount, TextView addInfoText,
            Button primaryButton, Button bigAddGroup, LinearLayout bigAddLayout, RelativeLayout editModeLayout,
            TextView gotoGroup, TextView gotoRoom, ListView groupListView, Button errorWarning,
            Button errorWarningHalfScreen, RelativeLayout relativeLayout2, LinearLayout rootLayout,
            Button removeAll, Button secondaryButton, RelativeLayout halfScreenLayout, TextView textView1,
            Button addRoom, Button back, Button removeRoom) {
        // Must come first; ViewDataBinding keeps the root and the count of observed fields.
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.editModeLayout = editModeLayout;
        this.groupListView = groupListView;
        this.rootLayout = rootLayout;
        this.secondaryButton = secondaryButton;
    }
}
