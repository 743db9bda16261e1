/*
 * Binding for one doorbell recording row, made by DoorBellPlaybackItemBinding.inflate. The id
 * table puts the four row views in slots 1 to 4, mapBindings collects them from the inflated row,
 * and the constructor casts them into the superclass's fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The binding of layout doorbell_playback_list_layout: finds its views by id and hands them to DoorBellPlaybackItemBinding.
 */
public class DoorbellPlaybackListLayoutBindingImpl extends DoorBellPlaybackItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_click_view, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.trigger_icon, 3);
        sViewsWithIds.put(R.id.file_name_text, 4);
    }
    public long mDirtyFlags = -1L;

    public DoorbellPlaybackListLayoutBindingImpl(Object bindingComponent, View root) {
        // 5 is the array length: the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private DoorbellPlaybackListLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        // The tag lets the data binding library return this binding for the row's root view.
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
            // No expressions are bound, so executing only marks the binding clean, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
