/*
 * Data-binding class for a layout with a title bar, start and end time rows, and wake, home, away,
 * sleep and manual temperature rows. It gathers those views by id from the inflated root, hands
 * them to SceneItemBinding, and keeps the root LinearLayout as rootLayout. No variables or
 * expressions are bound, so a rebind only clears mDirtyFlags. Under synchronized(this),
 * invalidateAll sets the flags and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether any are set.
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

public class ThermostatBinding extends SceneItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Registers 37 view ids against slots 1 to 37; no id takes slot 0, which the constructor
        // reads as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.title_Layout, 1);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.backBt, 2);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.titleTextView, 3);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.updateBtn, 4);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.startTimeLayout, 5);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.startTimeImage, 6);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.startTimeText, 7);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.endTimeLayout, 8);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.endTimeImage, 9);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.endTimeText, 10);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.wakeLayouts, 11);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.wakeImage, 12);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.wakeText, 13);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.wakeTemperatureValue, 14);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.wakeChecked, 15);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.homeLayouts, 16);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.homeImage, 17);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.homeText, 18);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.homeTemperatureValue, 19);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.homeChecked, 20);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.awayLayouts, 21);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.awayImage, 22);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.awayText, 23);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.awayTemperatureValue, 24);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.awayChecked, 25);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.sleepLayouts, 26);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.sleepImage, 27);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.sleepText, 28);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.sleepTemperatureValue, 29);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.sleepChecked, 30);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.manualLayouts, 31);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.manualImage, 32);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.manualText, 33);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.temperatureLess, 34);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.manualTemperatureValue, 35);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.temperatureAdd, 36);
        sViewsWithIds.put(com.prolink2u.mLiveView.R.id.manualChecked, 37);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ThermostatBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot, 37; adding an id above means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sViewsWithIds));
    }

    private ThermostatBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so every index must
        // match the id registered above. awayChecked was put at 25, and bindings[25] comes first
        // as an ImageView. temperatureAdd (36) and temperatureLess (34) go in as ImageButtons. If
        // the layout gives one of these ids another widget type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[25], (ImageView) bindings[22],
                (RelativeLayout) bindings[21], (TextView) bindings[24], (TextView) bindings[23], (Button) bindings[2],
                (ImageView) bindings[9], (RelativeLayout) bindings[8], (TextView) bindings[10],
                (ImageView) bindings[20], (ImageView) bindings[17], (RelativeLayout) bindings[16],
                (TextView) bindings[19], (TextView) bindings[18], (ImageView) bindings[37], (ImageView) bindings[32],
                (RelativeLayout) bindings[31], (TextView) bindings[35], (TextView) bindings[33],
                (ImageView) bindings[30], (ImageView) bindings[27], (RelativeLayout) bindings[26],
                (TextView) bindings[29], (TextView) bindings[28], (ImageView) bindings[6],
                (RelativeLayout) bindings[5], (TextView) bindings[7], (ImageButton) bindings[36],
                (ImageButton) bindings[34], (RelativeLayout) bindings[1], (TextView) bindings[3],
                (Button) bindings[4], (ImageView) bindings[15], (ImageView) bindings[12],
                (RelativeLayout) bindings[11], (TextView) bindings[14], (TextView) bindings[13]);
        // Slot 0 is kept in this class instead of being passed to the superclass.
        this.rootLayout =
                (LinearLayout)bindings[0];
        // Clears the root layout's tag once mapBindings has used the tags to find the views.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag id so it can be looked
        // up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Field initializers ran after super returned, so mDirtyFlags is all ones here; this call
        // sets it to 1 and then requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // The lock covers only the flag write; requestRebind runs outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field change reports false, whatever ids are passed.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set from construction until invalidateAll or executeBindings replaces them.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
