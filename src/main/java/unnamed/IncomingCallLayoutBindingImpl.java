/*
 * Builds the binding from an inflated root in three steps. A static id-to-slot table lets
 * mapBindings collect the views into an array, and the private constructor casts each slot to its
 * type. The dirty-flag methods then track one pending-rebind bit, since no expressions are bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout incoming_call_layout: finds its views by id and hands them to IncomingCallLayoutBinding.
 */
public class IncomingCallLayoutBindingImpl extends IncomingCallLayoutBinding {
    /**
     * Slots 1 to 13 are the array indexes the private constructor reads. Each id must map to the
     * slot whose cast matches its view's type.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.control_bar, 1);
        sViewsWithIds.put(R.id.hang_up_button, 2);
        sViewsWithIds.put(R.id.lock_button, 3);
        sViewsWithIds.put(R.id.mic_button, 4);
        sViewsWithIds.put(R.id.record_button, 5);
        sViewsWithIds.put(R.id.record_time_text, 6);
        sViewsWithIds.put(R.id.root_layout, 7);
        sViewsWithIds.put(R.id.snapshot_button, 8);
        sViewsWithIds.put(R.id.video_layout, 9);
        sViewsWithIds.put(R.id.videoView, 10);
        sViewsWithIds.put(R.id.volumeSeekBar, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.fargment_page, 13);
    }
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public IncomingCallLayoutBindingImpl(Object bindingComponent, View root) {
        // 14 is the array length, one more than the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private IncomingCallLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[7], (Button) bindings[8], (RelativeLayout) bindings[9], (TextureView) bindings[10], (SeekBar) bindings[11], (View) bindings[12], (FrameLayout) bindings[13]);
        // Tags the root with this binding so the data binding library can find it again from the
        // view.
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
            // Clearing the flag is all that is needed, as no expressions are bound.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
