/*
 * Builds the binding for the extender remote-control panel. mapBindings gathers the layout's views
 * into slots 1 through 49. The private constructor casts each slot to its widget type and passes
 * them in slot order to the base binding, then tags the root with this object. As in the other
 * bindings, one dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings, which sets no view values.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout avir_extender_panel: finds its views by id and hands them to AvirExtenderPanelBinding.
 */
public class ExtenderPanelBindingImpl extends AvirExtenderPanelBinding {
    /**
     * Each slot number is an index the private constructor reads back at the same position.
     * Changing or adding an id therefore means changing the cast at that index, and possibly the
     * array size below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.av_image, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.channel_down_image, 3);
        sViewsWithIds.put(R.id.channel_layout, 4);
        sViewsWithIds.put(R.id.channel_name_edit, 5);
        sViewsWithIds.put(R.id.channel_spinner, 6);
        sViewsWithIds.put(R.id.channel_spinner_label, 7);
        sViewsWithIds.put(R.id.channel_text, 8);
        sViewsWithIds.put(R.id.channel_title, 9);
        sViewsWithIds.put(R.id.channel_up_image, 10);
        sViewsWithIds.put(R.id.exit_button, 11);
        sViewsWithIds.put(R.id.fast_forward_button, 12);
        // Slots 13 to 22 (key_button0 to key_button9) are cast only to View. The keyin buttons in
        // slots 23 to 32 are cast to Button.
        sViewsWithIds.put(R.id.key_button0, 13);
        sViewsWithIds.put(R.id.key_button1, 14);
        sViewsWithIds.put(R.id.key_button2, 15);
        sViewsWithIds.put(R.id.key_button3, 16);
        sViewsWithIds.put(R.id.key_button4, 17);
        sViewsWithIds.put(R.id.key_button5, 18);
        sViewsWithIds.put(R.id.key_button6, 19);
        sViewsWithIds.put(R.id.key_button7, 20);
        sViewsWithIds.put(R.id.key_button8, 21);
        sViewsWithIds.put(R.id.key_button9, 22);
        sViewsWithIds.put(R.id.keyin0_button, 23);
        sViewsWithIds.put(R.id.keyin1_button, 24);
        sViewsWithIds.put(R.id.keyin2_button, 25);
        sViewsWithIds.put(R.id.keyin3_button, 26);
        sViewsWithIds.put(R.id.keyin4_button, 27);
        sViewsWithIds.put(R.id.keyin5_button, 28);
        sViewsWithIds.put(R.id.keyin6_button, 29);
        sViewsWithIds.put(R.id.keyin7_button, 30);
        sViewsWithIds.put(R.id.keyin8_button, 31);
        sViewsWithIds.put(R.id.keyin9_button, 32);
        sViewsWithIds.put(R.id.menu_button, 33);
        sViewsWithIds.put(R.id.mute_image, 34);
        sViewsWithIds.put(R.id.normal_down_button, 35);
        sViewsWithIds.put(R.id.normal_left_button, 36);
        sViewsWithIds.put(R.id.normal_right_button, 37);
        sViewsWithIds.put(R.id.normal_up_button, 38);
        sViewsWithIds.put(R.id.ok_button, 39);
        sViewsWithIds.put(R.id.pause_button, 40);
        sViewsWithIds.put(R.id.play_button, 41);
        sViewsWithIds.put(R.id.power_image, 42);
        sViewsWithIds.put(R.id.record_button, 43);
        sViewsWithIds.put(R.id.rewind_button, 44);
        sViewsWithIds.put(R.id.stop_button, 45);
        sViewsWithIds.put(R.id.vol_down_image, 46);
        sViewsWithIds.put(R.id.vol_up_image, 47);
        sViewsWithIds.put(R.id.volume_down_image, 48);
        sViewsWithIds.put(R.id.volume_up_image, 49);
    }
    /**
     * All bits set at creation, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public ExtenderPanelBindingImpl(Object bindingComponent, View root) {
        // 50 is the highest slot, 49, plus one. A slot above 49 needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sViewsWithIds));
    }

    private ExtenderPanelBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // If the layout's view at a slot is not of the type cast here, this line throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[4], (EditText) bindings[5], (Spinner) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (Button) bindings[11], (Button) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (View) bindings[16], (View) bindings[17], (View) bindings[18], (View) bindings[19], (View) bindings[20], (View) bindings[21], (View) bindings[22], (Button) bindings[23], (Button) bindings[24], (Button) bindings[25], (Button) bindings[26], (Button) bindings[27], (Button) bindings[28], (Button) bindings[29], (Button) bindings[30], (Button) bindings[31], (Button) bindings[32], (Button) bindings[33], (ImageView) bindings[34], (Button) bindings[35], (Button) bindings[36], (Button) bindings[37], (Button) bindings[38], (Button) bindings[39], (Button) bindings[40], (Button) bindings[41], (ImageView) bindings[42], (Button) bindings[43], (Button) bindings[44], (Button) bindings[45], (ImageView) bindings[46], (ImageView) bindings[47], (ImageView) bindings[48], (ImageView) bindings[49]);
        // Tags the root with this binding, so the library can look it up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the new binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the binding's own lock, the same lock hasPendingBindings
            // and executeBindings use. All three therefore see one consistent value across
            // threads.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing is all executeBindings does, because this binding sets nothing on its
            // views.
            mDirtyFlags = 0;
        }
    }
}
