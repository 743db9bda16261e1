/*
 * The public constructor walks the inflated view tree once with mapBindings, which fills an array
 * by the slot numbers in sViewsWithIds. The private constructor casts each slot to the type the
 * superclass expects and passes the views on in slot order, 1 to 29. The root is then tagged with
 * this binding and marked dirty. Since the binding has no variables, a rebind only clears the
 * dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout ingelec_main_page_layout: finds its views by id and hands them to IngelecMainPageBinding.
 */
public class VendorMainPageLayoutBindingImpl extends IngelecMainPageBinding {
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is not mapped and is never read
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alarm_push_button, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.camera_count_badge, 3);
        sViewsWithIds.put(R.id.camera_count_text, 4);
        sViewsWithIds.put(R.id.camera_image, 5);
        sViewsWithIds.put(R.id.camera_name_text, 6);
        sViewsWithIds.put(R.id.camera_tab, 7);
        sViewsWithIds.put(R.id.camera_tab_label, 8);
        sViewsWithIds.put(R.id.device_count_badge, 9);
        sViewsWithIds.put(R.id.device_count_text, 10);
        sViewsWithIds.put(R.id.device_spinner, 11);
        sViewsWithIds.put(R.id.device_tab, 12);
        sViewsWithIds.put(R.id.device_tab_label, 13);
        sViewsWithIds.put(R.id.house_mode_button, 14);
        sViewsWithIds.put(R.id.house_mode_icon, 15);
        sViewsWithIds.put(R.id.house_mode_text, 16);
        sViewsWithIds.put(R.id.playback_button, 17);
        sViewsWithIds.put(R.id.room_count_badge, 18);
        sViewsWithIds.put(R.id.room_count_text, 19);
        sViewsWithIds.put(R.id.room_spinner, 20);
        sViewsWithIds.put(R.id.room_tab, 21);
        sViewsWithIds.put(R.id.room_tab_label, 22);
        sViewsWithIds.put(R.id.scene_count_badge, 23);
        sViewsWithIds.put(R.id.scene_count_text, 24);
        sViewsWithIds.put(R.id.scene_spinner, 25);
        sViewsWithIds.put(R.id.scene_tab, 26);
        sViewsWithIds.put(R.id.scene_tab_label, 27);
        sViewsWithIds.put(R.id.top_panel, 28);
        sViewsWithIds.put(R.id.settings_button, 29);
    }
    public long mDirtyFlags = -1L;

    public VendorMainPageLayoutBindingImpl(Object bindingComponent, View root) {
        // 30 slots cover index 0 plus the 29 mapped slots; any view whose id is not in the map is
        // left out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sViewsWithIds));
    }

    private VendorMainPageLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Slot n must be the superclass's nth view parameter and of the cast type; a layout view
        // of another type makes this throw ClassCastException, and an id missing from the layout
        // leaves null in its slot.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (View) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (View) bindings[7], (TextView) bindings[8], (View) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (View) bindings[12], (TextView) bindings[13], (Button) bindings[14], (ImageView) bindings[15], (TextView) bindings[16], (Button) bindings[17], (View) bindings[18], (TextView) bindings[19], (ImageView) bindings[20], (View) bindings[21], (TextView) bindings[22], (View) bindings[23], (TextView) bindings[24], (ImageView) bindings[25], (View) bindings[26], (TextView) bindings[27], (View) bindings[28], (View) bindings[29]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and queues a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit, because the binding has no variables.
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
        // Nothing to write into the views; clearing the flag makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
