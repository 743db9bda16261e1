/*
 * Builds the binding for one event log row by collecting the row's views into fixed slots, casting
 * them into the base binding's constructor, tagging the root with this object and marking it
 * dirty. A single dirty flag is the only state. invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without setting anything on the
 * views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout event_log_item: finds its views by id and hands them to EventItemBinding.
 */
public class EventLogItemBindingImpl extends EventItemBinding {
    /**
     * Each number is the index the private constructor reads from the bindings array. Slot 3 has
     * no id, because the constructor passes root in that position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.secondary_text, 4);
        sViewsWithIds.put(R.id.tertiary_text, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.header_text, 7);
    }
    /**
     * Starts with every bit set, so a binding counts as pending from the moment the object exists.
     */
    public long mDirtyFlags = -1L;

    public EventLogItemBindingImpl(Object bindingComponent, View root) {
        // The array size is 8, one more than the highest slot (7), so that bindings[7] is in
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    private EventLogItemBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], root, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7]);
        // Stores this binding on the root view, so the data binding library can find it again from
        // that view.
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
            // Because no variables are bound, clearing the flag is all a rebind does. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
