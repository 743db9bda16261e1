/*
 * Binds one hotkey row. The constructor maps seven id slots onto the row's views and attaches
 * click listeners that call into the view model with the row's hotkeyInfo. Each executeBindings
 * pass copies the hotkey's name into nameText. setViewModel and setHotkeyInfo store their value
 * and ask for a rebind, so the name follows the latest hotkeyInfo.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.andexert.library.RippleView;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout hotkey_item: finds its views by id and hands them to HotkeyItemBinding.
 */
public class HotkeyItemBindingImpl extends HotkeyItemBinding {
    /**
     * Slots 1 to 6 come from this table and are filled into a 7-entry array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.ripple_view, 5);
        sViewsWithIds.put(R.id.status_text, 6);
    }
    public long mDirtyFlags = -1L;

    public HotkeyItemBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private HotkeyItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2], (Button) bindings[3], (ImageView) bindings[4], (RippleView) bindings[5], (TextView) bindings[6]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // A tap runs the hotkey; in edit mode it opens the hotkey's actions. The delete button asks to remove it.
        rippleView.setOnClickListener(v -> { if (viewModel.enabled.get()) viewModel.notifyDelete(hotkeyInfo); else viewModel.selectHotkey(hotkeyInfo); });
        deleteButton.setOnClickListener(v -> viewModel.notifySelect(hotkeyInfo));
        // The listeners read viewModel and hotkeyInfo only when clicked, so the values set later
        // are the ones used; a click before setViewModel finds viewModel null.
        invalidateAll();
    }

    @Override
    public void setViewModel(HouseModeWithHotkeyViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void setHotkeyInfo(HotkeyInfo hotkeyInfo) {
        this.hotkeyInfo = hotkeyInfo;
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
        // A null hotkeyInfo clears the text. The name is set on every pass, outside the lock,
        // whichever flag was dirty.
        nameText.setText(hotkeyInfo == null ? null : hotkeyInfo.getHotkeyName());
    }
}
