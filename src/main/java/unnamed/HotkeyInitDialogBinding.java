/*
 * Holds the nine views of a dialog layout as final fields, set once by a subclass constructor
 * after ViewDataBinding's own setup. It also holds the view model that setViewModel stores for
 * later binding passes.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

/**
 * The views of the layout that HouseModeWithHotkey and HouseModeWithHotkeyFragment bind, and the values it hands to it.
 */
public abstract class HotkeyInitDialogBinding extends ViewDataBinding {
    /**
     * NonNull here is a lint annotation with no runtime check; a subclass that passes a null view
     * leaves the field null.
     */
    @NonNull
    public final EditText hotkeyNameEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View addOnlyView;
    @NonNull
    public final com.cydenex.mCamView2.ColorPicker colorPicker;
    @NonNull
    public final View colorPreview;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final View newHotkeyView;
    /**
     * Null until setViewModel is called.
     */
    @Nullable
    public HouseModeWithHotkeyViewModel viewModel;

    /**
     * The views come in a different order from the fields, with colorPicker first and
     * hotkeyNameEdit, titleText and addOnlyView last, so a subclass must pass them in this
     * parameter order.
     */
    public HotkeyInitDialogBinding(Object bindingComponent, View root, int localFieldCount, com.cydenex.mCamView2.ColorPicker colorPicker, View colorPreview, TextView dialogTitle, EditText nameInput, TextView nameLabel, View newHotkeyView, EditText hotkeyNameEdit, TextView titleText, View addOnlyView) {
        super(bindingComponent, root, localFieldCount);
        this.hotkeyNameEdit = hotkeyNameEdit;
        this.titleText = titleText;
        this.addOnlyView = addOnlyView;
        this.colorPicker = colorPicker;
        this.colorPreview = colorPreview;
        this.dialogTitle = dialogTitle;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.newHotkeyView = newHotkeyView;
    }

    /**
     * The implementation stores the value and asks for a rebind.
     */
    public abstract void setViewModel(@Nullable HouseModeWithHotkeyViewModel viewModel);
}
