/*
 * Finds the row's four views through a slot table (thumbnail 1, time 2, check box 3, play button
 * 4) and passes them to the base class. It then tags the root and marks itself dirty; with no
 * variables to bind, executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The binding of layout local_playback_list_item: finds its views by id and hands them to LocalPlaybackItemBinding.
 */
public class LocalPlaybackItemBindingImpl extends LocalPlaybackItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.select_check_box, 3);
        sViewsWithIds.put(R.id.play_button, 4);
    }
    public long mDirtyFlags = -1L;

    public LocalPlaybackItemBindingImpl(Object bindingComponent, View root) {
        // Five slots: the four views plus slot 0, which the private constructor skips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private LocalPlaybackItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (CheckBox) bindings[3], (ImageButton) bindings[4]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 under the lock, so hasPendingBindings reports true until the scheduled
            // rebind reaches executeBindings and clears it.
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
