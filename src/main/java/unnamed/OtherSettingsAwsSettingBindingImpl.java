/*
 * Turns the inflated AWS settings layout into a binding: mapBindings puts each view whose id is in
 * sViewsWithIds at its slot, and slots 1 to 3 go to the base class. With no variables, a rebind
 * only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout other_settings_aws_setting: finds its views by id and hands them to AwsSettingBinding.
 */
public class OtherSettingsAwsSettingBindingImpl extends AwsSettingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.aws_toggle, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }
    public long mDirtyFlags = -1L;

    public OtherSettingsAwsSettingBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private OtherSettingsAwsSettingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view types. Slot 1 (aws_toggle) must be a ToggleButton
        // and slots 2 and 3 Buttons, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ToggleButton) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings, which sets the flag back to 0.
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
            mDirtyFlags = 0;
        }
    }
}
