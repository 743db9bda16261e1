/*
 * Concrete data binding for a dialog layout with a title area, a message area, a custom-view area
 * and four buttons. The public constructor has ViewDataBinding.mapBindings collect ten views into
 * an array indexed by viewIdMap, and the private constructor passes them to
 * DialogCustomLayoutBinding in that superclass's argument order. The layout binds no variables, so
 * dirtyFlags only records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class AlertDialogBinding extends DialogCustomLayoutBinding {
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Maps each child view id to its slot in the array that mapBindings returns; slot 0 is not
        // listed here and is read as the root LinearLayout.
        viewIdMap.put(R.id.customCancelBtn, 1);
        viewIdMap.put(R.id.customTitleLayout, 2);
        viewIdMap.put(R.id.titleText, 3);
        viewIdMap.put(R.id.customMessageLayout, 4);
        viewIdMap.put(R.id.messageText, 5);
        viewIdMap.put(R.id.customViewLayout, 6);
        viewIdMap.put(R.id.neutralBtn, 7);
        viewIdMap.put(R.id.cancelBtn, 8);
        viewIdMap.put(R.id.applyBtn, 9);
    }


    public AlertDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The count 10 is the array size: slots 0 to 9, one more than the highest index in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIdMap));
    }

    // The views are mapped first so they can be passed on to the superclass constructor.
    private AlertDialogBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[8], (Button) bindings[1], (RelativeLayout) bindings[4], (RelativeLayout) bindings[2], (RelativeLayout) bindings[6], (TextView) bindings[5], (Button) bindings[7], (TextView) bindings[3]);
        // All bits set marks the binding as pending; invalidateAll below overwrites this with 1
        // and requests the first rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets data binding find the binding again from the
        // view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 local fields, so no field change is ever handled here.
        return false;
    }
}
