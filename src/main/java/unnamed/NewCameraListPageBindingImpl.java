/*
 * Binds layout new_camera_list_page. mapBindings looks up nine views by id into an array, and the
 * private constructor casts them in slot order into FooterBinding's fields. mDirtyFlags records
 * whether a rebind is still pending. No variables are bound, so executeBindings only clears that
 * flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout new_camera_list_page: finds its views by id and hands them to FooterBinding.
 */
public class NewCameraListPageBindingImpl extends FooterBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 9 must match
     * the index each cast in the private constructor reads, for example the spacer at slot 9 cast
     * to Space.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.positive_button, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.negative_button, 6);
        sViewsWithIds.put(R.id.neutral_button, 7);
        sViewsWithIds.put(R.id.button_bar, 8);
        sViewsWithIds.put(R.id.spacer, 9);
    }
    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true even before invalidateAll runs.
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public NewCameraListPageBindingImpl(Object bindingComponent, View root) {
        // The length 10 leaves room for the highest slot, 9. Slot 0 is never read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private NewCameraListPageBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (Button) bindings[6], (Button) bindings[7], (LinearLayout) bindings[8], (Space) bindings[9]);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules its first executeBindings pass.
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
            mDirtyFlags = 0;
        }
    }
}
