/*
 * Concrete data binding for the camera list layout. It hands the child views to
 * ToolbarListBinding's fields but binds no variables. It only tracks whether a rebind is pending:
 * the constructor marks it dirty and requests a rebind, and executeBindings just clears the flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class CameraListBinding extends ToolbarListBinding {

    /**
     * Gives each child view id its slot in the array built by mapBindings; slots 1 to 8 come from
     * here, and slot 0, which is not listed, is cast to the root LinearLayout.
     */
    @Nullable
    public static final SparseIntArray ID_MAP;
    static {
        ID_MAP = new SparseIntArray();
        ID_MAP.put(R.id.informationBtn, 1);
        ID_MAP.put(R.id.addCameraBtn, 2);
        ID_MAP.put(R.id.settingBtn, 3);
        ID_MAP.put(R.id.camlist_firstAdd, 4);
        ID_MAP.put(R.id.camlist_homeLayout, 5);
        ID_MAP.put(R.id.camlist_homeIcon, 6);
        ID_MAP.put(R.id.camlist_homeName, 7);
        ID_MAP.put(R.id.recyclerView, 8);

    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts nonzero, so hasPendingBindings reports true before any binding has run.
     */
    public long dirtyFlags = -1L;

    public CameraListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover slot 0 plus the eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ID_MAP));
    }

    private CameraListBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Slots are passed in a fixed, non-sequential order that must match the superclass
        // constructor's parameters. A slot holding the wrong view type fails with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (Button) bindingMap[2],
                (RelativeLayout) bindingMap[4],
                (ImageButton) bindingMap[6],
                (RelativeLayout) bindingMap[5],
                (TextView) bindingMap[7],
                (Button) bindingMap[1],
                (RecyclerView) bindingMap[8],
                (Button) bindingMap[3] );
        this.rootLayout = (LinearLayout) bindingMap[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding under the data binding library's id, so the binding can
        // be looked up again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0)
                return true;
            return false;
        }
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
