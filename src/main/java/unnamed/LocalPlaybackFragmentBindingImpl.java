/*
 * Builds the local playback binding from an inflated view tree. The id table maps each view id to
 * a slot, mapBindings fills a 57-slot array from the tree, and the private constructor casts slots
 * 1 to 56 into the base class's fields. The constructor then tags the root with this binding and
 * marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a
 * lock on this object, and since no variables are bound, executeBindings only clears the flag.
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
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout local_playback_fragment: finds its views by id and hands them to LocalPlaybackFragmentBinding.
 */
public class LocalPlaybackFragmentBindingImpl extends LocalPlaybackFragmentBinding {
    /**
     * Static and shared by every instance; the block below fills it once, when the class loads,
     * before any constructor can read it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // A slot number here and the cast of that slot below must agree, or a view lands in the
        // wrong field or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.bottom_controls, 1);
        sViewsWithIds.put(R.id.bottom_spacer, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.current_time_text, 4);
        sViewsWithIds.put(R.id.duration_text, 5);
        sViewsWithIds.put(R.id.fade_view, 6);
        sViewsWithIds.put(R.id.footer_view, 7);
        sViewsWithIds.put(R.id.header_view, 8);
        sViewsWithIds.put(R.id.landscape_close_button, 9);
        sViewsWithIds.put(R.id.landscape_controls, 10);
        sViewsWithIds.put(R.id.landscape_current_time_text, 11);
        sViewsWithIds.put(R.id.landscape_duration_text, 12);
        sViewsWithIds.put(R.id.landscape_header, 13);
        sViewsWithIds.put(R.id.landscape_next_button, 14);
        sViewsWithIds.put(R.id.landscape_play_button, 15);
        sViewsWithIds.put(R.id.landscape_previous_button, 16);
        sViewsWithIds.put(R.id.landscape_seek_bar, 17);
        sViewsWithIds.put(R.id.landscape_title_text, 18);
        sViewsWithIds.put(R.id.loading_view, 19);
        sViewsWithIds.put(R.id.lower_touch_area, 20);
        sViewsWithIds.put(R.id.next_button, 21);
        sViewsWithIds.put(R.id.option_button, 22);
        sViewsWithIds.put(R.id.overlay_bottom_bar, 23);
        sViewsWithIds.put(R.id.overlay_close_button, 24);
        sViewsWithIds.put(R.id.overlay_current_time_text, 25);
        sViewsWithIds.put(R.id.overlay_duration_text, 26);
        sViewsWithIds.put(R.id.overlay_next_button, 27);
        sViewsWithIds.put(R.id.overlay_play_button, 28);
        sViewsWithIds.put(R.id.overlay_previous_button, 29);
        sViewsWithIds.put(R.id.overlay_seek_bar, 30);
        sViewsWithIds.put(R.id.overlay_time_text, 31);
        sViewsWithIds.put(R.id.overlay_top_bar, 32);
        sViewsWithIds.put(R.id.play_button, 33);
        sViewsWithIds.put(R.id.player, 34);
        sViewsWithIds.put(R.id.player_view, 35);
        sViewsWithIds.put(R.id.portrait_close_button, 36);
        sViewsWithIds.put(R.id.portrait_controls, 37);
        sViewsWithIds.put(R.id.portrait_current_time_text, 38);
        sViewsWithIds.put(R.id.portrait_duration_text, 39);
        sViewsWithIds.put(R.id.portrait_header, 40);
        sViewsWithIds.put(R.id.portrait_lower_touch_area, 41);
        sViewsWithIds.put(R.id.portrait_next_button, 42);
        sViewsWithIds.put(R.id.portrait_play_button, 43);
        sViewsWithIds.put(R.id.portrait_previous_button, 44);
        sViewsWithIds.put(R.id.portrait_seek_bar, 45);
        sViewsWithIds.put(R.id.portrait_title_text, 46);
        sViewsWithIds.put(R.id.portrait_upper_touch_area, 47);
        sViewsWithIds.put(R.id.previous_button, 48);
        sViewsWithIds.put(R.id.seek_bar, 49);
        sViewsWithIds.put(R.id.snapshot_button, 50);
        sViewsWithIds.put(R.id.thumbnail_image, 51);
        sViewsWithIds.put(R.id.time_text, 52);
        sViewsWithIds.put(R.id.top_controls, 53);
        sViewsWithIds.put(R.id.top_spacer, 54);
        sViewsWithIds.put(R.id.touch_area, 55);
        sViewsWithIds.put(R.id.upper_touch_area, 56);
    }
    /**
     * Java runs this initializer after the superclass constructor returns and before the rest of
     * the constructor body, whose invalidateAll then replaces -1 with 1; any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public LocalPlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        // 57 is one more than the highest slot, 56; the private constructor never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sViewsWithIds));
    }

    private LocalPlaybackFragmentBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // If a view id is not found in the tree, its slot stays null, and the cast lets the null
        // through into the field.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (Button) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (Button) bindings[9], (View) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (View) bindings[13], (Button) bindings[14], (ImageView) bindings[15], (Button) bindings[16], (SeekBar) bindings[17], (TextView) bindings[18], (View) bindings[19], (View) bindings[20], (Button) bindings[21], (Button) bindings[22], (View) bindings[23], (Button) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (Button) bindings[27], (ImageView) bindings[28], (Button) bindings[29], (SeekBar) bindings[30], (TextView) bindings[31], (View) bindings[32], (ImageView) bindings[33], (SVLocalPlaybackPlayer) bindings[34], (SVLocalPlaybackPlayer) bindings[35], (Button) bindings[36], (View) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (View) bindings[40], (View) bindings[41], (Button) bindings[42], (ImageView) bindings[43], (Button) bindings[44], (SeekBar) bindings[45], (TextView) bindings[46], (View) bindings[47], (Button) bindings[48], (SeekBar) bindings[49], (Button) bindings[50], (ImageView) bindings[51], (TextView) bindings[52], (View) bindings[53], (View) bindings[54], (View) bindings[55], (View) bindings[56]);
        // Tagging the root with the library's dataBinding id lets DataBindingUtil.getBinding(root)
        // find this object later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock covers every read and write of the flag, because Java does not promise that
            // a plain long is written atomically when several threads share it.
            mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules a pass that ends in executeBindings
        // clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since invalidateAll in the
            // constructor leaves the flag at 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so there is nothing to copy into views; clearing the flag is
            // all that makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
