/*
 * Data binding for the hotkey main page. Construction maps twelve view slots into
 * ZwaveHotkeyBinding, installs a ClickHandler and marks the binding dirty. In the dirty flags, bit
 * 1 records a new view model and bit 2 a full invalidation. executeBindings attaches the click
 * listener to btnSARSave only for a full invalidation. A click calls requestCameraInfo on the
 * current view model when one is set.
 */
package unnamed;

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
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;

public class ZwaveHotkeyMainBinding extends ZwaveHotkeyBinding implements ClickHandler.ClickCallback {

    /**
     * Maps view ids to slot indexes for mapBindings; slots 0 and 1 are not listed and reach the
     * superclass as the LinearLayout and as the Button in the last position.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Bit value 1 is set by setViewModel and bit value 2 by invalidateAll; zero means nothing is
     * pending.
     */
    public long dirtyFlags = -1L;

    /**
     * A single listener built with this binding as callback and id 1; the same object is attached
     * on every rebind.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.zwave_back, 3);
        VIEW_ID_MAP.put(R.id.relativeLayout1, 2);
        VIEW_ID_MAP.put(R.id.title_textView, 4);
        VIEW_ID_MAP.put(R.id.touch_view, 5);
        VIEW_ID_MAP.put(R.id.choose_one, 6);
        VIEW_ID_MAP.put(R.id.relativeLayout2, 7);
        VIEW_ID_MAP.put(R.id.recyclerView, 8);
        VIEW_ID_MAP.put(R.id.add_then, 9);
        VIEW_ID_MAP.put(R.id.scene_add_then, 10);
        VIEW_ID_MAP.put(R.id.scne_add_img_then, 11);
    }

    public ZwaveHotkeyMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, VIEW_ID_MAP));
    }

    private ZwaveHotkeyMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[9], (TextView) bindings[6], (RecyclerView) bindings[8], (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[7], (LinearLayout) bindings[0], (RelativeLayout) bindings[10], (ImageView) bindings[11], (TextView) bindings[4],
                (LinearLayout) bindings[5], (Button) bindings[3], (Button) bindings[1]);
        this.title.setTag(null);
        this.btnSARSave.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Built before invalidateAll so that it exists before the rebind that invalidateAll
        // requests.
        clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, then applied outside it, so changes
            // made during the update mark a new pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 2 attaches the listener: after setViewModel alone the flags are 1, 1 & 2 = 0,
        // and nothing changes; after invalidateAll the flags are 2 and the listener is set.
        if ((long) 0 != (flags & (long) 2)) {
            this.btnSARSave.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than adding it, replacing any pending bits; executeBindings acts
            // only on bit 2.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZwaveHotkeyMainPageModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies with id 12, the same id that setVariable accepts for the view model.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 12 is handled; its value must be a ZwaveHotkeyMainPageModel or null, or the cast
        // throws ClassCastException.
        if (12 == variableId) {
            this.setViewModel((ZwaveHotkeyMainPageModel) value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The field is read once into a local so the null check and the call use the same model;
        // with no model a click does nothing, and the source id is never consulted.
        ZwaveHotkeyMainPageModel viewModel = this.viewModel;
        boolean hasModel = viewModel != null;
        if (hasModel) {
            viewModel.requestCameraInfo();
        }
    }
}
