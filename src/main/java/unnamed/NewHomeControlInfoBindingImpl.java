/*
 * Binds layout new_home_control_info. mapBindings fills an array with the 25 views listed in
 * sViewsWithIds, and the private constructor casts them in slot order into
 * NewHomeControlInfoBinding. executeBindings then copies the view model's name and password into
 * the two text fields. setViewModel and invalidateAll both end in requestRebind, which schedules
 * executeBindings. mDirtyFlags records whether that run is still pending.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;
import com.prolink2u.mLiveView.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout new_home_control_info: finds its views by id and hands them to NewHomeControlInfoBinding.
 */
public class NewHomeControlInfoBindingImpl extends NewHomeControlInfoBinding {
    /**
     * Slot numbers 1 to 25 must equal the bindings indices read by the private constructor, one
     * per view in the base class's parameter order. For example, R.id.name_field is slot 14 and
     * becomes nameField.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.admin_switch, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.cam_id_label, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.default_icon_option, 5);
        sViewsWithIds.put(R.id.extra_content, 6);
        sViewsWithIds.put(R.id.first_layout, 7);
        sViewsWithIds.put(R.id.font_view, 8);
        sViewsWithIds.put(R.id.gallery_option, 9);
        sViewsWithIds.put(R.id.hidden_view, 10);
        sViewsWithIds.put(R.id.icon_image, 11);
        sViewsWithIds.put(R.id.mobile_settings_button, 12);
        sViewsWithIds.put(R.id.mute_toggle, 13);
        sViewsWithIds.put(R.id.name_field, 14);
        sViewsWithIds.put(R.id.optional_layout_view, 15);
        sViewsWithIds.put(R.id.other_settings_button, 16);
        sViewsWithIds.put(R.id.password_field, 17);
        sViewsWithIds.put(R.id.push_button, 18);
        sViewsWithIds.put(R.id.qr_button, 19);
        sViewsWithIds.put(R.id.save_btn, 20);
        sViewsWithIds.put(R.id.second_layout, 21);
        sViewsWithIds.put(R.id.temperature_button, 22);
        sViewsWithIds.put(R.id.temperature_layout, 23);
        sViewsWithIds.put(R.id.title_text, 24);
        sViewsWithIds.put(R.id.video_settings_button, 25);
    }
    /**
     * Starts at -1 so that hasPendingBindings reports true before the first invalidateAll. A value
     * of 1 means a rebind is queued, and 0 means executeBindings has run.
     */
    public long mDirtyFlags = -1L;

    public NewHomeControlInfoBindingImpl(Object bindingComponent, View root) {
        // Array length 26 covers slots 1 to 25. Slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sViewsWithIds));
    }

    private NewHomeControlInfoBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ToggleButton) bindings[1], (Button) bindings[2], (TextView) bindings[3], (Button) bindings[4], (RadioButton) bindings[5], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7], (ViewGroup) bindings[8], (RadioButton) bindings[9], (View) bindings[10], (CircleImageView) bindings[11], (Button) bindings[12], (ToggleButton) bindings[13], (ClearableEditText) bindings[14], (RelativeLayout) bindings[15], (Button) bindings[16], (ClearableEditText) bindings[17], (Button) bindings[18], (Button) bindings[19], (Button) bindings[20], (RelativeLayout) bindings[21], (Button) bindings[22], (RelativeLayout) bindings[23], (TextView) bindings[24], (Button) bindings[25]);
        // Tagging the root with this binding lets the library return it when asked for the binding
        // of the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Queues the first executeBindings. If no view model is set by then, that pass writes
        // nothing.
        invalidateAll();
    }

    @Override
    public void setViewModel(NewHomeControlInfoViewModel viewModel) {
        this.viewModel = viewModel;
        // Replacing the model schedules executeBindings, which then copies the new model's name
        // and password into the fields.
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
            // The flag is cleared under the lock before any view is written. An invalidateAll that
            // arrives during the copy therefore sets it again, and that request is not lost.
            mDirtyFlags = 0;
        }
        // With a null view model, both fields keep whatever text they already show.
        if (viewModel != null) { // the selected camera's name and password, as the view model holds them
            nameField.setText(viewModel.name.get());
            passwordField.setText(viewModel.password.get());
        }
    }
}
