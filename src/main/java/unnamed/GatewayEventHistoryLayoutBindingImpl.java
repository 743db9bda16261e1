/*
 * Connects the event-history layout's views to ListScreenBinding. The static table maps each id to
 * a slot from 1 to 14. mapBindings fills a 15-slot array from the root, and the private
 * constructor casts each slot to its widget type and passes them to the base in slot order.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.utility.SVClearableEditText;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout gateway_event_history_layout: finds its views by id and hands them to ListScreenBinding.
 */
public class GatewayEventHistoryLayoutBindingImpl extends ListScreenBinding {
    /**
     * For example, R.id.searchEditText maps to 9, so bindings[9] is cast to SVClearableEditText
     * and becomes the ninth view argument. If the widget at an id has another type, the cast
     * throws ClassCastException while the binding is built.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_button, 1);
        sViewsWithIds.put(R.id.left_label, 2);
        sViewsWithIds.put(R.id.left_status_text, 3);
        sViewsWithIds.put(R.id.right_button, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.search_button, 8);
        sViewsWithIds.put(R.id.searchEditText, 9);
        sViewsWithIds.put(R.id.status_text, 10);
        sViewsWithIds.put(R.id.count_text, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
        sViewsWithIds.put(R.id.status_label, 14);
    }
    public long mDirtyFlags = -1L;

    public GatewayEventHistoryLayoutBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sViewsWithIds));
    }

    private GatewayEventHistoryLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. Slots 6 and 7 are both
        // LinearLayout, and slots 2, 3, 10, 11 and 14 are all TextView, so swapping two of them
        // compiles but binds the wrong view.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (RecyclerView) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (Button) bindings[8], (SVClearableEditText) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (SwipeRefreshLayout) bindings[12], (RelativeLayout) bindings[13], (TextView) bindings[14]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // This runs last, once super and the tag are done and every field is set. It marks the
        // binding pending and requests the first rebind.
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
        // With no variables or expressions there is nothing to write to the views, so a pass only
        // clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
