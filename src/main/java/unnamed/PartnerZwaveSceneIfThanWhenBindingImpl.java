/*
 * Finds the three buttons and three lists of the if/then/when layout by id and passes them to the
 * base binding; after that it binds nothing, so its only work is marking itself dirty on
 * invalidateAll and clean on executeBindings.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_zwave_scene_if_than_when: finds its views by id and hands them to AbusZwaveSceneIfThenWhenBinding.
 */
public class PartnerZwaveSceneIfThanWhenBindingImpl extends AbusZwaveSceneIfThenWhenBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; slot 0 is left for the root, which is
        // why 7 slots are asked for below.
        sViewsWithIds.put(R.id.if_button, 1);
        sViewsWithIds.put(R.id.if_list, 2);
        sViewsWithIds.put(R.id.then_button, 3);
        sViewsWithIds.put(R.id.then_list, 4);
        sViewsWithIds.put(R.id.when_button, 5);
        sViewsWithIds.put(R.id.when_list, 6);
    }
    public long mDirtyFlags = -1L;

    public PartnerZwaveSceneIfThanWhenBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private PartnerZwaveSceneIfThanWhenBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above: slots 1, 3 and 5 are the if, then and when
        // buttons and slots 2, 4 and 6 their lists, so a slot changed in one place only casts the
        // wrong view.
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], (Button) bindings[5], (RecyclerView) bindings[6]);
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
            mDirtyFlags = 0;
        }
    }
}
