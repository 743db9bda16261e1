/*
 * Data binding for a layout that holds a SwipeRefreshLayout and a RecyclerView, with no bindable
 * variables. Construction maps view ids to slots, hands the views to the base class, tags the root
 * with this binding and marks everything dirty. dirtyFlags tracks pending work: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prolink2u.mLiveView.R;

public class SwipeRecyclerBinding extends SwipeRecyclerBindingBase {
    
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is not listed here and is
     * read as the root LinearLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.swipeRefreshLayout, 1);
        viewIdMap.put(R.id.recyclerView, 2);
    }

    /**
     * Starts at -1, so the binding reports pending work even before invalidateAll runs.
     */
    public long dirtyFlags = -1;
    
    public SwipeRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIdMap));
    }

    // Views are looked up once and handed to the base binding
    private SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (LinearLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);
        rootLayout.setTag(null);
        // Lets the data-binding library find this binding from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
	
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        // Reports every variable id as handled without storing the value.
        return true;
    }
       
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
