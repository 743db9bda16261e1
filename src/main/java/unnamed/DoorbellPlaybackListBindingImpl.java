/*
 * Binding for the doorbell list layout, which has no bound expressions. The id table puts the
 * three views in slots 1 to 3, mapBindings fills the array from the inflated tree, and the
 * constructor casts the slots into DoorBellPlaybackListBinding.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout doorbell_playback_list: finds its views by id and hands them to DoorBellPlaybackListBinding.
 */
public class DoorbellPlaybackListBindingImpl extends DoorBellPlaybackListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.playback_recycler, 3);
    }
    public long mDirtyFlags = -1L;

    public DoorbellPlaybackListBindingImpl(Object bindingComponent, View root) {
        // 4 is the array length: the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private DoorbellPlaybackListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The binding starts with a rebind pending: invalidateAll sets the flag to 1 and requests
        // a rebind. executeBindings then sets the flag back to 0 without touching any view.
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
