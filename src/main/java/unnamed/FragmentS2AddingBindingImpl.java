/*
 * Connects the views of one layout to MainLayoutBinding. The static table maps each view id to a
 * slot. mapBindings fills an array from the root, and the private constructor casts slots 1 to 8
 * in order into the base. There are no variables, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout fragment_s2_adding: finds its views by id and hands them to MainLayoutBinding.
 */
public class FragmentS2AddingBindingImpl extends MainLayoutBinding {
    /**
     * Slots run 1 to 8, and mapBindings is asked for 9 so that index 8 fits. An entry with a
     * higher slot needs that count raised.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controls, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.relativeLayout3, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView3, 8);
    }
    /**
     * -1 sets every bit, so the binding reads as pending from the start.
     */
    public long mDirtyFlags = -1L;

    public FragmentS2AddingBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private FragmentS2AddingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // This sets the flag to 1 and requests a rebind. executeBindings later sets it to 0, so
        // hasPendingBindings goes from true to false.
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
