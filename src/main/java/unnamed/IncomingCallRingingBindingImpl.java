/*
 * Maps five ids to slots 1 to 5; mapBindings fills a six-slot array, and the private constructor
 * casts each slot to the type its parent expects.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout incoming_call_ringing: finds its views by id and hands them to IncomingCallRingingBinding.
 */
public class IncomingCallRingingBindingImpl extends IncomingCallRingingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.accept_button, 1);
        sViewsWithIds.put(R.id.app_name_text, 2);
        sViewsWithIds.put(R.id.caller_name_text, 3);
        sViewsWithIds.put(R.id.reject_button, 4);
        // Slot 5 supplies the root field, a view with id root. It is not the layout root that the
        // constructor also receives.
        sViewsWithIds.put(R.id.root, 5);
    }
    public long mDirtyFlags = -1L;

    public IncomingCallRingingBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private IncomingCallRingingBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (View) bindings[5]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and asks for a rebind; executeBindings only clears the flag, as
        // nothing is bound.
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
