/*
 * Binds a hotkey list item layout that has no variables. The constructor gathers the views listed
 * in sViewsWithIds into an 11-entry array and passes them to HotkeyItemViewBinding, together with
 * the root itself in two places. executeBindings sets no view values and only clears the dirty
 * flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout hotkey_list_item_ui: finds its views by id and hands them to HotkeyItemViewBinding.
 */
public class HotkeyListItemUiBindingImpl extends HotkeyItemViewBinding {
    /**
     * The constructor reads positions 1, 3 to 8 and 10 from this table, and hands root itself
     * where positions 2 and 9 would go.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_hotkey, 1);
        sViewsWithIds.put(R.id.hotkey_buttons, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.add_action_view, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.iv_remove, 7);
        sViewsWithIds.put(R.id.iv_color_mask, 8);
        sViewsWithIds.put(R.id.btn_delay, 10);
    }
    public long mDirtyFlags = -1L;

    public HotkeyListItemUiBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sViewsWithIds));
    }

    private HotkeyListItemUiBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The root is cast to RelativeLayout, so this layout's root view must be one; every other
        // cast must likewise match its view, or ClassCastException is thrown.
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) root, (LinearLayout) bindings[3], (Button) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], root, (View) bindings[10]);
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
