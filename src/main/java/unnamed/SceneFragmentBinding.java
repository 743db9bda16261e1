/*
 * A data-binding class for a scene screen layout. A static table maps 18 view ids to slots 1 to
 * 18, and mapBindings fills a 19-slot array from the root. The private constructor casts each slot
 * to its widget type, in the argument order the PanelBinding constructor expects. No layout
 * variables are bound. setVariable reports any id as accepted without storing it, onFieldChange
 * ignores changes, and executeBindings only clears the dirty flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class SceneFragmentBinding extends PanelBinding {
	//~ Static fields/initializers
	//==================================================================================================================================

	@Nullable
	public static final SparseIntArray ID_TO_INDEX;

	static {
		// Values are slots in the array from mapBindings. Slot 0 is not in the table.
		ID_TO_INDEX = new SparseIntArray();
		ID_TO_INDEX.put(R.id.scene_title_layout,        1);
		ID_TO_INDEX.put(R.id.scene_title,               2);
		ID_TO_INDEX.put(R.id.scene_back_button,         3);
		ID_TO_INDEX.put(R.id.pw_error_warning,          4);
		ID_TO_INDEX.put(R.id.scene_remove_button,       5);
		ID_TO_INDEX.put(R.id.scene_title_text,          6);
		ID_TO_INDEX.put(R.id.gotoroom,                  7);
		ID_TO_INDEX.put(R.id.gotoscene,                 8);
		ID_TO_INDEX.put(R.id.scene_add_button,          9);
		ID_TO_INDEX.put(R.id.relativeLayout2,           10);
		ID_TO_INDEX.put(R.id.scene_half_screen_layout,  11);
		ID_TO_INDEX.put(R.id.pw_error_warning_half_screen,  12);
		ID_TO_INDEX.put(R.id.add_scene_half_screen,     13);
		ID_TO_INDEX.put(R.id.remove_scene_half_screen,  14);
		ID_TO_INDEX.put(R.id.bigAddLayout,              15);
		ID_TO_INDEX.put(R.id.bigAddScene,               16);
		ID_TO_INDEX.put(R.id.add_info_txt,              17);
		ID_TO_INDEX.put(R.id.recyclerView,              18);
	}

	//~ Instance fields/initializers ===================================================================================================

	public long mDirtyFlags = -1;

	//~ Constructors ===================================================================================================================

	public SceneFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 19 is the array size, one more than the highest slot (18). Adding a view means raising
		// both.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, ID_TO_INDEX));
	}

	// The views are mapped once and then handed to the base binding
	private SceneFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// Each cast must match the widget type at that slot, or construction throws
		// ClassCastException.
		super(bindingComponent, root, 0, (TextView) bindings[17],
		        (Button) bindings[13], (LinearLayout) bindings[15],
		        (Button) bindings[16], (TextView) bindings[7],
		        (TextView) bindings[8], (Button) bindings[4],
		        (Button) bindings[12], (RecyclerView) bindings[18],
		        (RelativeLayout) bindings[10], (LinearLayout) bindings[0],
		        (Button) bindings[14], (Button) bindings[9],
		        (Button) bindings[3], (RelativeLayout) bindings[11],
		        (Button) bindings[5], (ImageView) bindings[2],
		        (RelativeLayout) bindings[1], (TextView) bindings[6]);
		this.contentLayout.setTag(null);
		// Tagging the root with this binding lets DataBindingUtil.findBinding return it for a
		// recycled view.
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Marks the binding dirty and schedules a rebind as soon as the binding is built.
		invalidateAll();
	}

	//~ Methods ========================================================================================================================

	@Override
	public void executeBindings() {
		// mDirtyFlags starts at -1, so every flag is dirty until this clears them. hasPendingBindings() reports
		// true while any flag is set.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
    	// Reports any variable id as handled but keeps nothing.
    	return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    	// No observed field ever triggers a rebind.
    	return false;
	}

	@Override
	public boolean hasPendingBindings() {
    	synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}

			return false;
		}
	}

	public void invalidateAll() {
    	synchronized(this) {
			// Sets flag 1 so hasPendingBindings() reports pending work before requestRebind() runs.
			mDirtyFlags = 1;
		}
		// Called after the lock is released. It leads to executeBindings, which clears the flags.
		requestRebind();
	}
}
