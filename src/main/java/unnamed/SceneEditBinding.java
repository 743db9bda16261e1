/*
 * Data binding for a scene-editor layout that binds views only and has no variables. The
 * constructor maps the root's views once through viewIndexById and passes fifteen of them to
 * ViewBindingBase. It then tags the root with this binding and marks the binding dirty.
 * executeBindings only clears dirtyFlags, and hasPendingBindings reports whether dirtyFlags is
 * still nonzero.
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

public class SceneEditBinding extends ViewBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        // Assigns layout ids to slots 1 to 14 of the bindings array. Slot 0, cast to LinearLayout
        // below, holds the root view.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.relativeLayout1, 1);
        viewIndexById.put(R.id.zwave_back, 2);
        viewIndexById.put(R.id.scene_name, 3);
        viewIndexById.put(R.id.zwave_update, 4);
        viewIndexById.put(R.id.LinearLayout1, 5);
        viewIndexById.put(R.id.scene_add_if, 6);
        viewIndexById.put(R.id.scne_add_img_if, 7);
        viewIndexById.put(R.id.recyclerView_if, 8);
        viewIndexById.put(R.id.scene_add_then, 9);
        viewIndexById.put(R.id.scne_add_img_then, 10);
        viewIndexById.put(R.id.recyclerView_then, 11);
        viewIndexById.put(R.id.scene_add_when, 12);
        viewIndexById.put(R.id.scne_add_img_when, 13);
        viewIndexById.put(R.id.recyclerView_when, 14);
    }

    /**
     * Starts at -1, meaning everything is dirty, until the first executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public SceneEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, which must exceed the highest slot used, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, viewIndexById));
    }

    // bindings are mapped once and handed to the base constructor
    private SceneEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type its layout id requires. A layout change that alters a
        // view's type would fail here with ClassCastException.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[5],
            (RecyclerView) bindings[8],
            (RecyclerView) bindings[11],
            (RecyclerView) bindings[14],
            (RelativeLayout) bindings[1],
            (LinearLayout) bindings[0],
            (RelativeLayout) bindings[6],
            (RelativeLayout) bindings[9],
            (RelativeLayout) bindings[12],
            (TextView) bindings[3],
            (ImageView) bindings[7],
            (ImageView) bindings[10],
            (ImageView) bindings[13],
            (Button) bindings[2],
            (Button) bindings[4]);

        // Clears the plain tag on the root after mapping. The binding itself is stored under the
        // separate keyed tag R.id.dataBinding.
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are filled from data, so executing only records that nothing is pending.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks the binding dirty, then calls requestRebind() outside the lock.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
