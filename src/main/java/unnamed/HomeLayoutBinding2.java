/*
 * Binds a layout whose view ids are listed in VIEW_ID_INDEX, mapping them once to array slots and
 * passing the views to SettingsBindingBase. No variables or observable fields are bound, so
 * mDirtyFlags only records that a rebind was asked for, and executeBindings just clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class HomeLayoutBinding2 extends SettingsBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed, and
     * the constructor reads the root layout from it.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        VIEW_ID_INDEX.put(R.id.settings_layout, 1);
        VIEW_ID_INDEX.put(R.id.backBtn, 2);
        VIEW_ID_INDEX.put(R.id.settingBtn, 3);
        VIEW_ID_INDEX.put(R.id.eventBtn, 4);
        VIEW_ID_INDEX.put(R.id.home_layout, 5);
        VIEW_ID_INDEX.put(R.id.homeBtn, 6);
        VIEW_ID_INDEX.put(R.id.homeText, 7);
        VIEW_ID_INDEX.put(R.id.device_layout, 8);
        VIEW_ID_INDEX.put(R.id.deviceBtn, 9);
        VIEW_ID_INDEX.put(R.id.deviceText, 10);
        VIEW_ID_INDEX.put(R.id.room_layout, 11);
        VIEW_ID_INDEX.put(R.id.roomBtn, 12);
        VIEW_ID_INDEX.put(R.id.roomText, 13);
        VIEW_ID_INDEX.put(R.id.group_layout, 14);
        VIEW_ID_INDEX.put(R.id.groupBtn, 15);
        VIEW_ID_INDEX.put(R.id.groupText, 16);
        VIEW_ID_INDEX.put(R.id.fragmentTopLayout, 17);
        VIEW_ID_INDEX.put(R.id.fragmentLayout, 18);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public HomeLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, VIEW_ID_INDEX));
    }

    // Receives the views mapped once from the layout.
    private HomeLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slots are passed in the order of the
        // superclass constructor's parameters, not in slot order, so changing either side would
        // hand views to the wrong parameters.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (ImageButton) bindings[4]
                , (FrameLayout) bindings[18]
                , (RelativeLayout) bindings[17]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[16]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[7]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[13]
                , (ImageButton) bindings[3]
                , (LinearLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once the views have been mapped.
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the library can find the binding from the view
        // later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executing only clears the flags, under the same lock that
        // invalidateAll takes.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 marks the binding dirty; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    /**
     * Starts at -1, so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;
}
