/*
 * Builds the binding for one room row: the id table gives fourteen views slots 1 to 14 of a
 * fifteen-slot array that mapBindings fills from the inflated root, and the private constructor
 * casts each to its type, from Buttons to the CircleImageView in slot 13, and passes them up. The
 * root is tagged with this binding and starts dirty.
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
import com.prolink2u.mLiveView.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of layout zwave_new_room_item_ui: finds its views by id and hands them to ZwaveNewRoomItemBinding.
 */
public class ZwaveNewRoomItemUiBindingImpl extends ZwaveNewRoomItemBinding {
    /**
     * Every slot from 1 to 14 has an id; slot 0 is left out of the super call.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.delete_button, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.room_icon, 3);
        sViewsWithIds.put(R.id.vg_info, 4);
        sViewsWithIds.put(R.id.room_layout, 5);
        sViewsWithIds.put(R.id.rename_button, 6);
        sViewsWithIds.put(R.id.vg_actions, 7);
        sViewsWithIds.put(R.id.select_button, 8);
        sViewsWithIds.put(R.id.move_button, 9);
        sViewsWithIds.put(R.id.lock_button, 10);
        sViewsWithIds.put(R.id.status_icon, 11);
        sViewsWithIds.put(R.id.secondary_icon, 12);
        sViewsWithIds.put(R.id.avatar_image, 13);
        sViewsWithIds.put(R.id.room_name, 14);
    }
    public long mDirtyFlags = -1L;

    public ZwaveNewRoomItemUiBindingImpl(Object bindingComponent, View root) {
        // Fifteen slots leave room for index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sViewsWithIds));
    }

    private ZwaveNewRoomItemUiBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A view whose id the layout lacks comes back null from mapBindings and is passed on as
        // null.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5], (Button) bindings[6], (RelativeLayout) bindings[7], (Button) bindings[8], (Button) bindings[9], (Button) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (CircleImageView) bindings[13], (TextView) bindings[14]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; the initial -1 is replaced here during construction.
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
            // No variables to bind, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
