/*
 * Data binding for a layout whose root is a RelativeLayout holding one reader view mapped through
 * VIEW_IDS; it has no variables or observed fields. mapBindings fills two slots: slot 0 is kept as
 * rootLayout and slot 1 goes to the superclass. dirtyFlags, read and written under the instance
 * lock, records a pending rebind. Construction marks it and requests a rebind, and executeBindings
 * only clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;

public class QrCodeScannerBinding extends QRCodeReaderBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.s2QrCode, 1);
    }

    public QrCodeScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, VIEW_IDS));
    }

    private QrCodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SVQRCodeReaderView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root view with this binding lets the data binding library find the binding
        // from its view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never forces a rebind.
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
