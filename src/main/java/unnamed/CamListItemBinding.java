/*
 * Data-binding class for a camera list row that binds no variables: it maps the row's views once,
 * stores itself on the root view, and tracks a single dirty bit that executeBindings clears
 * without touching any view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CamListItemBinding extends SortCameraListItemBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x1.
	 */
	public long mDirtyFlags = -1;

	static {
		// Layout ids map to slots 1 to 5 of the views array, and slot 0 holds the root, so the
		// array size passed below is 6.
		sViewsWithIds.put(R.id.camlist_logout, 1);
		sViewsWithIds.put(R.id.camlist_remove, 2);
		sViewsWithIds.put(R.id.homeIcon, 3);
		sViewsWithIds.put(R.id.homeLoadingIcon, 4);
		sViewsWithIds.put(R.id.camlist_homeName, 5);
	}

	public CamListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
	}

	private CamListItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
		// Zero observed fields; the casts fix which slot fills each base-class view field.
		super(bindingComponent, root, 0, (RelativeLayout) objects[0], (TextView) objects[5], (ImageButton) objects[1], (ImageButton) objects[2], (CircleImageView) objects[3], (ImageView) objects[4]);
		this.root.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts any variable id and reports it as set, while storing nothing.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
/* flag mapping
	none
flag mapping end*/
}
