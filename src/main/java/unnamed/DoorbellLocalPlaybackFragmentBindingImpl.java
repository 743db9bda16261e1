/*
 * Binding for a layout with no bound expressions. The static table gives each view id a slot
 * number, mapBindings fills an array of that size from the inflated tree, and the constructor
 * casts the slots into the superclass's fields. The dirty flag only records whether a rebind is
 * pending; executeBindings clears it because there is nothing to write to the views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout doorbell_local_playback_fragment: finds its views by id and hands them to DoorbellPlaybackBinding.
 */
public class DoorbellLocalPlaybackFragmentBindingImpl extends DoorbellPlaybackBinding {
    /**
     * Each id maps to its slot in the array that mapBindings returns. The numbers run from 1 to 16
     * with no gaps or repeats, and slot 0 is not in the table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.current_time_text, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.file_time_text, 4);
        sViewsWithIds.put(R.id.controlLayout, 5);
        sViewsWithIds.put(R.id.player, 6);
        sViewsWithIds.put(R.id.controls_layout1, 7);
        sViewsWithIds.put(R.id.snapshot_button, 8);
        sViewsWithIds.put(R.id.previous_button, 9);
        sViewsWithIds.put(R.id.next_button, 10);
        sViewsWithIds.put(R.id.thumbnail_image, 11);
        sViewsWithIds.put(R.id.seekBar, 12);
        sViewsWithIds.put(R.id.top_bar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.duration_text, 15);
        sViewsWithIds.put(R.id.play_pause_button, 16);
    }
    public long mDirtyFlags = -1L;

    public DoorbellLocalPlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        // 17 is the array length: the highest slot in sViewsWithIds, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sViewsWithIds));
    }

    private DoorbellLocalPlaybackFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Button) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[5], (SVLocalPlaybackPlayer) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (ImageButton) bindings[9], (ImageButton) bindings[10], (ImageButton) bindings[11], (SeekBar) bindings[12], (ImageButton) bindings[13], (RelativeLayout) bindings[14], (TextView) bindings[15], (ImageView) bindings[16]);
        // Tagging the root lets the data binding library find this binding again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is accessed under the object's lock, because a plain long field is not written
        // atomically without it and hasPendingBindings reads it.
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
