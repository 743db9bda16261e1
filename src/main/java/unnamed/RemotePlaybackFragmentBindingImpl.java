/*
 * Builds the remote playback binding: it resolves each view id in the inflated tree into a fixed
 * slot of an array and passes those slots to the parent constructor. Creating the binding or
 * calling invalidateAll marks one bind as pending, and executeBindings clears it. The layout has
 * no variables, so a bind changes no views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout remote_playback_fragment: finds its views by id and hands them to RemotePlaybackFragmentBinding.
 */
public class RemotePlaybackFragmentBindingImpl extends RemotePlaybackFragmentBinding {
    /**
     * The slots run from 1 to 30, which is why mapBindings is asked for 31 entries. A new view
     * needs a new unique slot, a larger count and a matching constructor argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.back_button_full, 2);
        sViewsWithIds.put(R.id.control_bar, 3);
        sViewsWithIds.put(R.id.control_bar_full, 4);
        sViewsWithIds.put(R.id.control_panel, 5);
        sViewsWithIds.put(R.id.control_panel_full, 6);
        sViewsWithIds.put(R.id.current_time_text, 7);
        sViewsWithIds.put(R.id.current_time_text_full, 8);
        sViewsWithIds.put(R.id.info_panel, 9);
        sViewsWithIds.put(R.id.list_panel, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.next_button, 12);
        sViewsWithIds.put(R.id.next_button_full, 13);
        sViewsWithIds.put(R.id.pause_overlay, 14);
        sViewsWithIds.put(R.id.pause_overlay_full, 15);
        sViewsWithIds.put(R.id.play_button, 16);
        sViewsWithIds.put(R.id.play_button_full, 17);
        sViewsWithIds.put(R.id.player, 18);
        sViewsWithIds.put(R.id.previous_button, 19);
        sViewsWithIds.put(R.id.previous_button_full, 20);
        sViewsWithIds.put(R.id.seek_bar, 21);
        sViewsWithIds.put(R.id.seek_bar_full, 22);
        sViewsWithIds.put(R.id.snapshot_button, 23);
        sViewsWithIds.put(R.id.thumbnail_view, 24);
        sViewsWithIds.put(R.id.title_text, 25);
        sViewsWithIds.put(R.id.title_text_full, 26);
        sViewsWithIds.put(R.id.total_time_text, 27);
        sViewsWithIds.put(R.id.total_time_text_full, 28);
        sViewsWithIds.put(R.id.touch_area, 29);
        sViewsWithIds.put(R.id.touch_area_full, 30);
    }
    /**
     * Starts at -1 with every bit set, so hasPendingBindings already reports true before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public RemotePlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        // mapBindings must run first so that the found views can reach super as a single array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sViewsWithIds));
    }

    private RemotePlaybackFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11], (Button) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (SVRemotePlaybackPlayer) bindings[18], (Button) bindings[19], (View) bindings[20], (SeekBar) bindings[21], (SeekBar) bindings[22], (Button) bindings[23], (ImageView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (View) bindings[29], (View) bindings[30]);
        // Tagging the root lets data binding look this binding up again from its view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks a bind as pending and requests it, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All three methods synchronize on this binding, so a flag set here is not lost to a
        // concurrent clear in executeBindings.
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
            // Clearing to 0 is the whole bind. hasPendingBindings then stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
