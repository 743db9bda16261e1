/*
 * Concrete data binding for a layout with two toggle buttons, a name label, an image and two
 * linear layouts, and no bindable variables. The constructor gathers the views into slots by id
 * and passes them to AbstractParameterToggleBinding. It then tags the root with this binding and
 * marks it dirty. executeBindings only clears the dirty flags, since there is nothing to bind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

public class ParameterToggleBinding extends AbstractParameterToggleBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before invalidateAll sets
     * the flags to 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.relayout1, 1);
        sViewsWithIds.put(R.id.parameterName, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.button1, 4);
        sViewsWithIds.put(R.id.button2, 5);
    }

    public ParameterToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private ParameterToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are the toggles, 2 the label, 3 the image, 0 the root layout and 1 the
        // inner layout; the casts must match the layout or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ToggleButton) bindings[4], (ToggleButton) bindings[5], (TextView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[1]);
        this.rootLayout.setTag(null);
        // Storing this under the dataBinding tag is what lets the root view be traced back to its
        // binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
