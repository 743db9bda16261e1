/*
 * Wires the dropbox_playback_fragment layout to FragmentDropboxPlaybackBinding. A static table
 * maps each view id to a slot in the array that mapBindings fills. The constructor casts every
 * slot to the view type the superclass expects and passes them on in slot order. A dirty flag
 * tells the library whether a rebind is pending. The layout binds no variables, so a binding pass
 * does nothing but clear that flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout dropbox_playback_fragment: finds its views by id and hands them to FragmentDropboxPlaybackBinding.
 */
public class DropboxPlaybackFragmentBindingImpl extends FragmentDropboxPlaybackBinding {
    /**
     * Slots run from 1 to 30 and slot 0 is never read here. Each slot number must match its
     * argument position in the private constructor's super call. Adding a view means adding an id
     * here, raising the count passed to mapBindings, and inserting the cast at the same position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.back_button_land, 2);
        sViewsWithIds.put(R.id.bottom_touch_area, 3);
        sViewsWithIds.put(R.id.duration_text, 4);
        sViewsWithIds.put(R.id.duration_text_land, 5);
        sViewsWithIds.put(R.id.fade_view, 6);
        sViewsWithIds.put(R.id.footer_layout, 7);
        sViewsWithIds.put(R.id.footer_layout_land, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.header_layout_land, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.next_button, 12);
        sViewsWithIds.put(R.id.next_button_land, 13);
        sViewsWithIds.put(R.id.paused_layout, 14);
        sViewsWithIds.put(R.id.paused_layout_land, 15);
        sViewsWithIds.put(R.id.play_button, 16);
        sViewsWithIds.put(R.id.play_button_land, 17);
        sViewsWithIds.put(R.id.player, 18);
        sViewsWithIds.put(R.id.player_touch_area, 19);
        sViewsWithIds.put(R.id.position_text, 20);
        sViewsWithIds.put(R.id.position_text_land, 21);
        sViewsWithIds.put(R.id.previous_button, 22);
        sViewsWithIds.put(R.id.previous_button_land, 23);
        sViewsWithIds.put(R.id.seek_bar, 24);
        sViewsWithIds.put(R.id.seek_bar_land, 25);
        sViewsWithIds.put(R.id.side_touch_area, 26);
        sViewsWithIds.put(R.id.snapshot_button, 27);
        sViewsWithIds.put(R.id.title_text, 28);
        sViewsWithIds.put(R.id.title_text_land, 29);
        sViewsWithIds.put(R.id.top_touch_area, 30);
    }
    /**
     * Starts at -1, all bits set, so a new binding counts as pending. It is only read and written
     * under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public DropboxPlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        // 31 is the array size: one more than the highest slot, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sViewsWithIds));
    }

    private DropboxPlaybackFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, and there are none. Each cast is by
        // slot. For example, slot 18 (R.id.player) must be an SVDropboxPlaybackPlayer, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0, (Button) bindings[1], (View) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (RelativeLayout) bindings[7], (View) bindings[8], (RelativeLayout) bindings[9], (View) bindings[10], (View) bindings[11], (Button) bindings[12], (View) bindings[13], (RelativeLayout) bindings[14], (View) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (SVDropboxPlaybackPlayer) bindings[18], (View) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (Button) bindings[22], (View) bindings[23], (SeekBar) bindings[24], (SeekBar) bindings[25], (View) bindings[26], (Button) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (View) bindings[30]);
        // Tagging the root with this binding lets the data binding library find this binding for
        // the view later instead of making another.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, and bit 1 is the only one used since there are no
            // variables.
            mDirtyFlags = 1L;
        }
        // Asks the library to schedule a pass, which ends in executeBindings.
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
