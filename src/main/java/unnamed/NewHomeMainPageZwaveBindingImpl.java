/*
 * Binds layout new_home_main_page_zwave. mapBindings fills an array with the 32 views listed in
 * sViewsWithIds, and the private constructor casts them in slot order into
 * NewHomeMainPageZwaveBinding. setViewModel and invalidateAll schedule executeBindings, which
 * writes to no view and only clears mDirtyFlags.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout new_home_main_page_zwave: finds its views by id and hands them to NewHomeMainPageZwaveBinding.
 */
public class NewHomeMainPageZwaveBindingImpl extends NewHomeMainPageZwaveBinding {
    /**
     * Slot numbers 1 to 32 must equal the bindings indices read by the private constructor,
     * following the base class's parameter order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.admin_settings_button, 1);
        sViewsWithIds.put(R.id.alarm_button, 2);
        sViewsWithIds.put(R.id.away_mode_button, 3);
        sViewsWithIds.put(R.id.away_mode_label, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.camera_count_text, 6);
        sViewsWithIds.put(R.id.camera_tab, 7);
        sViewsWithIds.put(R.id.dashboard_panel, 8);
        sViewsWithIds.put(R.id.device_count_text, 9);
        sViewsWithIds.put(R.id.device_loading_image, 10);
        sViewsWithIds.put(R.id.device_tab, 11);
        sViewsWithIds.put(R.id.edit_button, 12);
        sViewsWithIds.put(R.id.fragment_container, 13);
        sViewsWithIds.put(R.id.homeImage, 14);
        sViewsWithIds.put(R.id.home_layout, 15);
        sViewsWithIds.put(R.id.home_mode_button, 16);
        sViewsWithIds.put(R.id.home_mode_label, 17);
        sViewsWithIds.put(R.id.home_name_text, 18);
        sViewsWithIds.put(R.id.house_mode_button, 19);
        sViewsWithIds.put(R.id.house_mode_label, 20);
        sViewsWithIds.put(R.id.mode_select_layout, 21);
        sViewsWithIds.put(R.id.room_count_text, 22);
        sViewsWithIds.put(R.id.room_loading_image, 23);
        sViewsWithIds.put(R.id.room_tab, 24);
        sViewsWithIds.put(R.id.scene_count_text, 25);
        sViewsWithIds.put(R.id.scene_loading_image, 26);
        sViewsWithIds.put(R.id.scene_tab, 27);
        sViewsWithIds.put(R.id.sleep_mode_button, 28);
        sViewsWithIds.put(R.id.sleep_mode_label, 29);
        sViewsWithIds.put(R.id.sync_icon, 30);
        sViewsWithIds.put(R.id.titleText, 31);
        sViewsWithIds.put(R.id.user_settings_button, 32);
    }
    /**
     * Starts at -1 so that hasPendingBindings is true before the first invalidateAll. It becomes 1
     * when a rebind is queued and 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public NewHomeMainPageZwaveBindingImpl(Object bindingComponent, View root) {
        // Array length 33 leaves room for the highest slot, 32. Slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sViewsWithIds));
    }

    private NewHomeMainPageZwaveBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot its id was given in sViewsWithIds. For example,
        // R.id.camera_count_text is slot 6, so bindings[6] is cast to EditText and stored as
        // cameraCountText.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (TextView) bindings[4], (Button) bindings[5], (EditText) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (EditText) bindings[11], (Button) bindings[12], (RelativeLayout) bindings[13], (ImageView) bindings[14], (RelativeLayout) bindings[15], (Button) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (Button) bindings[19], (TextView) bindings[20], (RelativeLayout) bindings[21], (TextView) bindings[22], (ImageView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (ImageView) bindings[26], (TextView) bindings[27], (Button) bindings[28], (TextView) bindings[29], (ImageView) bindings[30], (TextView) bindings[31], (Button) bindings[32]);
        // Tagging the root lets the library find this binding from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(NewHomeMainPageViewModel viewModel) {
        this.viewModel = viewModel;
        // Only schedules a rebind; mDirtyFlags is not changed here.
        requestRebind();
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing else runs in this pass, so clearing the flag is all that ends a pending
            // rebind.
            mDirtyFlags = 0;
        }
    }
}
