/*
 * Turns the inflated partner home page into a binding. mapBindings gathers the 24 id-tagged views
 * into a 25-slot array, the private constructor casts each slot in order for the base class, and
 * invalidateAll flags a rebind. No variables are bound, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_home_page_layout: finds its views by id and hands them to ActivityHomePageBinding.
 */
public class PartnerHomePageLayoutBindingImpl extends ActivityHomePageBinding {
    /**
     * A view's slot here fixes its place in the super call: slot 5 (frame_layout) is the fifth
     * view argument and is cast to FrameLayout. Adding a view means a new slot, a larger array
     * size in the public constructor and a matching argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_count_text, 1);
        sViewsWithIds.put(R.id.houseModeText, 2);
        sViewsWithIds.put(R.id.alarm_push_button, 3);
        sViewsWithIds.put(R.id.room_count_text, 4);
        sViewsWithIds.put(R.id.frame_layout, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.room_label, 7);
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.scene_count_text, 9);
        sViewsWithIds.put(R.id.house_mode_hotkey_button, 10);
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.event_history_button, 12);
        sViewsWithIds.put(R.id.scene_label, 13);
        sViewsWithIds.put(R.id.device_label, 14);
        sViewsWithIds.put(R.id.device_tab, 15);
        sViewsWithIds.put(R.id.house_mode_icon, 16);
        sViewsWithIds.put(R.id.room_tab, 17);
        sViewsWithIds.put(R.id.scene_tab, 18);
        sViewsWithIds.put(R.id.sixth_container, 19);
        sViewsWithIds.put(R.id.seventh_label, 20);
        sViewsWithIds.put(R.id.linear_layout, 21);
        sViewsWithIds.put(R.id.relative_layout, 22);
        sViewsWithIds.put(R.id.bottomView, 23);
        sViewsWithIds.put(R.id.settings_button, 24);
    }
    public long mDirtyFlags = -1L;

    public PartnerHomePageLayoutBindingImpl(Object bindingComponent, View root) {
        // 25 is one more than the highest slot, 24; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sViewsWithIds));
    }

    private PartnerHomePageLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The casts, not the names, say what each view is: slot 3 (alarm_push_button) is a
        // RelativeLayout, slot 7 (room_label) a Button, and slots 23 and 24 plain Views. A layout
        // whose view types differ throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[5], (RelativeLayout) bindings[6], (Button) bindings[7], (RelativeLayout) bindings[8], (Button) bindings[9], (ImageButton) bindings[10], (CardView) bindings[11], (RelativeLayout) bindings[12], (TextView) bindings[13], (Button) bindings[14], (TextView) bindings[15], (RelativeLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (RelativeLayout) bindings[19], (TextView) bindings[20], (LinearLayout) bindings[21], (RelativeLayout) bindings[22], (View) bindings[23], (View) bindings[24]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * There is nothing to bind; the lock makes the reset visible to hasPendingBindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
