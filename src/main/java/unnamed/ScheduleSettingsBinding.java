/*
 * View binding for a schedule settings screen that binds no data. It gathers 46 slots from the
 * layout, keeps slot 0 as the root and passes slots 1 to 45 to the base in the base's own order.
 * All bound state is a single dirty bit, which invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selrivio.eric.CustomColorfulBar;
import com.selrivio.eric.FullScaleView;
import com.prolink2u.mLiveView.R;

public class ScheduleSettingsBinding extends ZwaveRoomBinding {
    /**
     * Maps the resource ids of the views located by id to their slot numbers; filled in the static
     * block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything pending until invalidateAll sets the single bit 1 at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootView;

    public ScheduleSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the slot count: slot 0 for the root plus the 45 ids registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sViewsWithIds));
    }

    private ScheduleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the base's parameter
        // order, not slot order, so moving a view to another slot requires updating its cast here.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[30],
                (TextView) bindings[31],
                (RelativeLayout) bindings[33],
                (ImageButton) bindings[21],
                (ImageButton) bindings[18],
                (ImageButton) bindings[19],
                (TextView) bindings[20],
                (Button) bindings[2],
                (ImageView) bindings[32],
                (ImageView) bindings[34],
                (LinearLayout) bindings[6],
                (ToggleButton) bindings[5],
                (FullScaleView) bindings[36],
                (RelativeLayout) bindings[45],
                (ImageButton) bindings[13],
                (ImageButton) bindings[10],
                (ImageButton) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[27],
                (TextView) bindings[3],
                (RelativeLayout) bindings[26],
                (TextView) bindings[28],
                (ImageButton) bindings[17],
                (ImageButton) bindings[14],
                (ImageButton) bindings[15],
                (TextView) bindings[16],
                (LinearLayout) bindings[29],
                (Button) bindings[7],
                (Button) bindings[8],
                (Button) bindings[9],

                (CustomColorfulBar) bindings[43],
                (CustomColorfulBar) bindings[39],
                (CustomColorfulBar) bindings[44],
                (CustomColorfulBar) bindings[38],
                (CustomColorfulBar) bindings[42],
                (CustomColorfulBar) bindings[40],
                (CustomColorfulBar) bindings[41],
                (LinearLayout) bindings[37],
                (RelativeLayout) bindings[35],
                (RelativeLayout) bindings[1],
                (Button) bindings[4],

                (ImageButton) bindings[25],
                (ImageButton) bindings[22],
                (ImageButton) bindings[23],
                (TextView) bindings[24]);

        // Slot 0 holds the root LinearLayout, which is kept here rather than passed to the base.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Tagging the root with this binding lets it be retrieved from the view later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * With no variables or observables, a rebind has nothing to update and only clears the pending
     * bit.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for every id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are registered, so a field change never requires a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * True only between invalidateAll and the next executeBindings, or before the constructor
     * finishes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 1, the only flag this binding uses.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // Slots 1 to 4 hold the title bar: title layout, back button, room name and update button.
        sViewsWithIds.put(R.id.title_Layout, 1);
        sViewsWithIds.put(R.id.back_bt, 2);
        sViewsWithIds.put(R.id.room_name, 3);
        sViewsWithIds.put(R.id.update_bt, 4);
        // Slots 5 to 9 hold the enable toggle, the schedule layouts and the cool, hot and scale
        // buttons.
        sViewsWithIds.put(R.id.enable_toggleButton, 5);
        sViewsWithIds.put(R.id.controlScheduleLayouts, 6);
        sViewsWithIds.put(R.id.temperature_cool, 7);
        sViewsWithIds.put(R.id.temperature_hot, 8);
        sViewsWithIds.put(R.id.temperature_scale_bt, 9);
        // Slots 10 to 25 form four mode rows (home, sleep, away and wake), each made of an image,
        // a less button, a value text and an add button.
        sViewsWithIds.put(R.id.homeImage, 10);
        sViewsWithIds.put(R.id.homeLess, 11);
        sViewsWithIds.put(R.id.homeTemperatureValue, 12);
        sViewsWithIds.put(R.id.homeAdd, 13);
        sViewsWithIds.put(R.id.sleepImage, 14);
        sViewsWithIds.put(R.id.sleepLess, 15);
        sViewsWithIds.put(R.id.sleepTemperatureValue, 16);
        sViewsWithIds.put(R.id.sleepAdd, 17);
        sViewsWithIds.put(R.id.awayImage, 18);
        sViewsWithIds.put(R.id.awayLess, 19);
        sViewsWithIds.put(R.id.awayTemperatureValue, 20);
        sViewsWithIds.put(R.id.awayAdd, 21);
        sViewsWithIds.put(R.id.wakeImage, 22);
        sViewsWithIds.put(R.id.wakeLess, 23);
        sViewsWithIds.put(R.id.wakeTemperatureValue, 24);
        sViewsWithIds.put(R.id.wakeAdd, 25);
        // Slots 26 to 34 hold the schedule setting row, then the mode switch with the auto house
        // mode and auto schedule choices.
        sViewsWithIds.put(R.id.schedule_setting, 26);
        sViewsWithIds.put(R.id.ic_forward, 27);
        sViewsWithIds.put(R.id.schedule_setting_text, 28);
        sViewsWithIds.put(R.id.switchModeLayout, 29);
        sViewsWithIds.put(R.id.autoHouseMode, 30);
        sViewsWithIds.put(R.id.autoHouseModeText, 31);
        sViewsWithIds.put(R.id.checkAuto, 32);
        sViewsWithIds.put(R.id.autoSchedule, 33);
        sViewsWithIds.put(R.id.checkSchedule, 34);
        // Slots 35 to 44 hold the timeline with its scale and seven day bars, Sunday first in slot
        // 38.
        sViewsWithIds.put(R.id.timelineTotalLayout, 35);
        sViewsWithIds.put(R.id.fullScaleView, 36);
        sViewsWithIds.put(R.id.timeLineLayouts, 37);
        sViewsWithIds.put(R.id.timeLayoutSun, 38);
        sViewsWithIds.put(R.id.timeLayoutMon, 39);
        sViewsWithIds.put(R.id.timeLayoutTues, 40);
        sViewsWithIds.put(R.id.timeLayoutWed, 41);
        sViewsWithIds.put(R.id.timeLayoutThur, 42);
        sViewsWithIds.put(R.id.timeLayoutFri, 43);
        sViewsWithIds.put(R.id.timeLayoutSat, 44);
        sViewsWithIds.put(R.id.guideOfHouseMode, 45);
    }
}
