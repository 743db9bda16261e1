/*
 * Holds the views of a schedule time-selection screen as final fields, so the page can use them
 * without looking them up. There are five mode rows (away, custom, home, sleep and wake), each
 * with a layout, a check view and a temperature text. There are also start and end time rows,
 * temperature up and down buttons, and back and save buttons. A concrete binding finds the views
 * and calls the constructor once, and the fields never change afterwards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the layout that ScheduleSelectTimePage binds, and the values it hands to it.
 */
public abstract class ScheduleSelectTimeLayoutBinding extends ViewDataBinding {
    /**
     * The check fields are typed as plain View, so any kind of view fits. A caller needs a cast to
     * use anything more specific.
     */
    @NonNull
    public final View awayModeCheck;
    @NonNull
    public final RelativeLayout awayModeLayout;
    @NonNull
    public final TextView awayModeTemperatureText;
    @NonNull
    public final Button backButton;
    @NonNull
    public final View customModeCheck;
    @NonNull
    public final RelativeLayout customModeLayout;
    /**
     * This is the only temperature text whose name lacks Mode. It still belongs to the custom row
     * with customModeLayout and customModeCheck.
     */
    @NonNull
    public final TextView customTemperatureText;
    @NonNull
    public final RelativeLayout endTimeLayout;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final View homeModeCheck;
    @NonNull
    public final RelativeLayout homeModeLayout;
    @NonNull
    public final TextView homeModeTemperatureText;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final View sleepModeCheck;
    @NonNull
    public final RelativeLayout sleepModeLayout;
    @NonNull
    public final TextView sleepModeTemperatureText;
    @NonNull
    public final RelativeLayout startTimeLayout;
    @NonNull
    public final TextView startTimeText;
    /**
     * Together with temperatureUpButton, these are the only controls not tied to a single mode row
     * or time row.
     */
    @NonNull
    public final Button temperatureDownButton;
    @NonNull
    public final Button temperatureUpButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View wakeModeCheck;
    @NonNull
    public final RelativeLayout wakeModeLayout;
    @NonNull
    public final TextView wakeModeTemperatureText;

    /**
     * The arguments come in alphabetical order of field name. That is also the slot order in which
     * the concrete binding reads its bindings array. Reordering either side binds the wrong view
     * silently where the types agree, and throws a ClassCastException in the subclass's casts
     * where they differ.
     */
    public ScheduleSelectTimeLayoutBinding(Object bindingComponent, View root, int localFieldCount, View awayModeCheck, RelativeLayout awayModeLayout, TextView awayModeTemperatureText, Button backButton, View customModeCheck, RelativeLayout customModeLayout, TextView customTemperatureText, RelativeLayout endTimeLayout, TextView endTimeText, View homeModeCheck, RelativeLayout homeModeLayout, TextView homeModeTemperatureText, Button saveButton, View sleepModeCheck, RelativeLayout sleepModeLayout, TextView sleepModeTemperatureText, RelativeLayout startTimeLayout, TextView startTimeText, Button temperatureDownButton, Button temperatureUpButton, TextView titleText, View wakeModeCheck, RelativeLayout wakeModeLayout, TextView wakeModeTemperatureText) {
        // localFieldCount is the number of observable fields the binding watches. The concrete
        // binding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.awayModeCheck = awayModeCheck;
        this.awayModeLayout = awayModeLayout;
        this.awayModeTemperatureText = awayModeTemperatureText;
        this.backButton = backButton;
        this.customModeCheck = customModeCheck;
        this.customModeLayout = customModeLayout;
        this.customTemperatureText = customTemperatureText;
        this.endTimeLayout = endTimeLayout;
        this.endTimeText = endTimeText;
        this.homeModeCheck = homeModeCheck;
        this.homeModeLayout = homeModeLayout;
        this.homeModeTemperatureText = homeModeTemperatureText;
        this.saveButton = saveButton;
        this.sleepModeCheck = sleepModeCheck;
        this.sleepModeLayout = sleepModeLayout;
        this.sleepModeTemperatureText = sleepModeTemperatureText;
        this.startTimeLayout = startTimeLayout;
        this.startTimeText = startTimeText;
        this.temperatureDownButton = temperatureDownButton;
        this.temperatureUpButton = temperatureUpButton;
        this.titleText = titleText;
        this.wakeModeCheck = wakeModeCheck;
        this.wakeModeLayout = wakeModeLayout;
        this.wakeModeTemperatureText = wakeModeTemperatureText;
    }
}
