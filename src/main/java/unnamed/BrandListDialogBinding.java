/*
 * Binds the brand list dialog layout, which has no data variables. The public constructor maps the
 * layout's views into a ten-slot array, and the private constructor hands them to the superclass
 * in its expected order. A single dirty flag tracks whether a rebind is pending: markDirty sets it
 * and asks for a rebind, executeBindings only clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.SVClearableEditText;

public class BrandListDialogBinding extends PatrolLayoutBinding{
	@Nullable
	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Keys are layout view ids and values are slots in the array built by mapBindings. Slots 1
		// to 9 come from here, and slot 0 is passed on as the LinearLayout.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.relativeLayout1, 1);
		sViewsWithIds.put(R.id.brand_list_title, 2);
		sViewsWithIds.put(R.id.ok, 3);
		sViewsWithIds.put(R.id.cancel, 4);
		sViewsWithIds.put(R.id.abusTest, 5);
		sViewsWithIds.put(R.id.abusOtherDevices, 6);
		sViewsWithIds.put(R.id.search_bar_layout, 7);
		sViewsWithIds.put(R.id.searchEditText, 8);
		sViewsWithIds.put(R.id.recyclerView, 9);
	}

	/**
	 * Starts at -1, so a binding counts as pending from the start; any nonzero value means
	 * pending.
	 */
	public long dirtyFlags = -1L;

	public BrandListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// A count of 10 gives slots 0 to 9, matching the highest value in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
	}

	// The bound views are looked up once and handed to the super constructor.
	private BrandListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout)bindings[6], (RelativeLayout)bindings[5], (TextView)bindings[2], (Button)bindings[4], (Button)bindings[3], (RecyclerView)bindings[9], (RelativeLayout)bindings[1], (LinearLayout)bindings[0], (RelativeLayout)bindings[7], (SVClearableEditText)bindings[8]);
		this.keyinLayout.setTag(null);
		// Tagging the root with this object lets data binding find this binding again from the
		// root view.
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		markDirty();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so executing only marks the binding as clean.
			dirtyFlags = 0;
		}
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

	public void markDirty() {
		synchronized(this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// There are no variables, so every id is reported as handled.
		return true;
	}


}
