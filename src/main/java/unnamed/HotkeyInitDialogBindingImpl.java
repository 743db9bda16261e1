/*
 * Builds the dialog binding from an inflated root. ViewDataBinding.mapBindings looks up the views
 * listed in sViewsWithIds under the root, and the private constructor casts them into the base
 * class fields. The dirty-flag methods drive the rebind cycle, in which executeBindings only
 * clears the flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout hotkey_init_dialog: finds its views by id and hands them to HotkeyInitDialogBinding.
 */
public class HotkeyInitDialogBindingImpl extends HotkeyInitDialogBinding {
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 9, so the array needs 10
     * entries, and slot 0 is not filled from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.color_picker, 1);
        sViewsWithIds.put(R.id.color_preview, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.name_label, 5);
        sViewsWithIds.put(R.id.new_hotkey_view, 6);
        sViewsWithIds.put(R.id.hotkey_name_edit, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.add_only_view, 9);
    }
    /**
     * Starts at -1 from the initializer but is set to 1 by invalidateAll at the end of
     * construction; 0 means no bindings are pending.
     */
    public long mDirtyFlags = -1L;

    public HotkeyInitDialogBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private HotkeyInitDialogBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.cydenex.mCamView2.ColorPicker) bindings[1], (View) bindings[2], (TextView) bindings[3], (EditText) bindings[4], (TextView) bindings[5], (View) bindings[6], (EditText) bindings[7], (TextView) bindings[8], (View) bindings[9]);
        // Lets DataBindingUtil.getBinding on the root return this binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(HouseModeWithHotkeyViewModel viewModel) {
        this.viewModel = viewModel;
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
            mDirtyFlags = 0;
        }
    }
}
