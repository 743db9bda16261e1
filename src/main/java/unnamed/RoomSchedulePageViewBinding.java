/*
 * Holds the thirty views of the room schedule page layout as final fields for typed access. They
 * include buttons for back, save, heat, cool and the temperature scale, an enable toggle, and the
 * title and marquee texts. There are also four house mode rows, each with decrease and increase
 * buttons and a value text, plus the schedule type, house mode and setting sections, each built
 * from a layout and plain View items. The subclass finds the views by id and passes them to the
 * constructor, which stores each one after handing the binding component, root and local field
 * count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The views of the layout that RoomSchedulePage binds, and the values it hands to it.
 */
public abstract class RoomSchedulePageViewBinding extends ViewDataBinding {
    /**
     * The three setting views are declared first here but come last in the constructor's
     * parameters (slots 28 to 30 of the subclass). Field order does not matter, but parameter
     * order must match the subclass.
     */
    @NonNull
    public final RelativeLayout settingOptionsLayout;
    @NonNull
    public final View settingIndicator;
    @NonNull
    public final View settingTypeItem;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button coolButton;
    /**
     * This is a ToggleButton, not a Button: the subclass casts slot 3 to this type, so the
     * layout's view under that id must be one.
     */
    @NonNull
    public final ToggleButton enableCheckBox;
    @NonNull
    public final Button heatButton;
    @NonNull
    public final Button houseMode0DecreaseButton;
    @NonNull
    public final Button houseMode0IncreaseButton;
    @NonNull
    public final TextView houseMode0Text;
    @NonNull
    public final Button houseMode1DecreaseButton;
    @NonNull
    public final Button houseMode1IncreaseButton;
    @NonNull
    public final TextView houseMode1Text;
    @NonNull
    public final Button houseMode2DecreaseButton;
    @NonNull
    public final Button houseMode2IncreaseButton;
    @NonNull
    public final TextView houseMode2Text;
    @NonNull
    public final Button houseMode3DecreaseButton;
    @NonNull
    public final Button houseMode3IncreaseButton;
    @NonNull
    public final TextView houseMode3Text;
    /**
     * Typed only as View, so any view class in the layout fits; the same holds for the other View
     * fields.
     */
    @NonNull
    public final View houseModeIndicator;
    @NonNull
    public final RelativeLayout houseModeOptionsLayout;
    @NonNull
    public final View houseModeTypeItem;
    @NonNull
    public final TextView marqueeText;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout scheduleLayout;
    @NonNull
    public final View scheduleTypeMenu;
    @NonNull
    public final View scheduleTypeSelector;
    @NonNull
    public final TextView scheduleTypeText;
    @NonNull
    public final Button temperatureScaleButton;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters run alphabetically by id up to titleText, then the three setting views. Since
     * many parameters share a type, a reordering that still compiles would silently bind the wrong
     * views.
     */
    public RoomSchedulePageViewBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, Button coolButton, ToggleButton enableCheckBox, Button heatButton, Button houseMode0DecreaseButton, Button houseMode0IncreaseButton, TextView houseMode0Text, Button houseMode1DecreaseButton, Button houseMode1IncreaseButton, TextView houseMode1Text, Button houseMode2DecreaseButton, Button houseMode2IncreaseButton, TextView houseMode2Text, Button houseMode3DecreaseButton, Button houseMode3IncreaseButton, TextView houseMode3Text, View houseModeIndicator, RelativeLayout houseModeOptionsLayout, View houseModeTypeItem, TextView marqueeText, Button saveButton, RelativeLayout scheduleLayout, View scheduleTypeMenu, View scheduleTypeSelector, TextView scheduleTypeText, Button temperatureScaleButton, TextView titleText, View settingTypeItem, View settingIndicator, RelativeLayout settingOptionsLayout) {
        super(bindingComponent, root, localFieldCount);
        // Assignments follow field declaration order rather than parameter order; each parameter
        // goes to the field of its own name.
        this.settingOptionsLayout = settingOptionsLayout;
        this.settingIndicator = settingIndicator;
        this.settingTypeItem = settingTypeItem;
        this.backButton = backButton;
        this.coolButton = coolButton;
        this.enableCheckBox = enableCheckBox;
        this.heatButton = heatButton;
        this.houseMode0DecreaseButton = houseMode0DecreaseButton;
        this.houseMode0IncreaseButton = houseMode0IncreaseButton;
        this.houseMode0Text = houseMode0Text;
        this.houseMode1DecreaseButton = houseMode1DecreaseButton;
        this.houseMode1IncreaseButton = houseMode1IncreaseButton;
        this.houseMode1Text = houseMode1Text;
        this.houseMode2DecreaseButton = houseMode2DecreaseButton;
        this.houseMode2IncreaseButton = houseMode2IncreaseButton;
        this.houseMode2Text = houseMode2Text;
        this.houseMode3DecreaseButton = houseMode3DecreaseButton;
        this.houseMode3IncreaseButton = houseMode3IncreaseButton;
        this.houseMode3Text = houseMode3Text;
        this.houseModeIndicator = houseModeIndicator;
        this.houseModeOptionsLayout = houseModeOptionsLayout;
        this.houseModeTypeItem = houseModeTypeItem;
        this.marqueeText = marqueeText;
        this.saveButton = saveButton;
        this.scheduleLayout = scheduleLayout;
        this.scheduleTypeMenu = scheduleTypeMenu;
        this.scheduleTypeSelector = scheduleTypeSelector;
        this.scheduleTypeText = scheduleTypeText;
        this.temperatureScaleButton = temperatureScaleButton;
        this.titleText = titleText;
    }
}
