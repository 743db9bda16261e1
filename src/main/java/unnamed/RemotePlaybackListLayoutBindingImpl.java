/*
 * Resolves the row's four view ids into slots 1 to 4 of a bindings array and passes them, cast to
 * their widget types, to RemotePlaybackItemBinding. The dirty flag works as in the fragment
 * binding: a bind is pending after construction or invalidateAll, and executeBindings clears it
 * without setting any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The binding of layout remote_playback_list_layout: finds its views by id and hands them to RemotePlaybackItemBinding.
 */
public class RemotePlaybackListLayoutBindingImpl extends RemotePlaybackItemBinding {
    /**
     * The slots must match the cast order in the private constructor: 1 thumbnail, 2 badge, 3 time
     * label and 4 select box. mapBindings gets 5 so that index 4 exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.time_label, 3);
        sViewsWithIds.put(R.id.select_box, 4);
    }
    /**
     * -1 sets every bit, so a bind is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public RemotePlaybackListLayoutBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private RemotePlaybackListLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A wrong cast here throws ClassCastException when a view's type in the layout does not
        // match.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (CheckBox) bindings[4]);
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
        // Resets the flag only; no view is set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
