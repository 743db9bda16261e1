/*
 * Maps the five row view ids of dropbox_playback_item to slots 1 to 5. The constructor casts each
 * slot to the type that DropboxPlaybackItemBinding's constructor takes. A dirty flag answers the
 * library's rebind checks, and since the layout binds no variables, a binding pass only clears
 * that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The binding of layout dropbox_playback_item: finds its views by id and hands them to DropboxPlaybackItemBinding.
 */
public class DropboxPlaybackItemBindingImpl extends DropboxPlaybackItemBinding {
    /**
     * Slot order must match the super call. For example, slot 4 (R.id.file_name_text) goes to
     * fileNameText. The array that mapBindings returns has 6 entries, slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.status_icon, 3);
        sViewsWithIds.put(R.id.file_name_text, 4);
        sViewsWithIds.put(R.id.select_check_box, 5);
    }
    /**
     * -1 marks a new binding as pending. The flag is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    public DropboxPlaybackItemBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private DropboxPlaybackItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (CheckBox) bindings[5]);
        // Stores the binding on the root view so the library hands back this binding for that
        // view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a binding pass, which ends in executeBindings.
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
