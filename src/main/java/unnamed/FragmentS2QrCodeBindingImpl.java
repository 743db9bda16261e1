/*
 * Attaches a view-less binding to the root so the data-binding library can find it by tag. Its
 * whole state is one dirty flag, which invalidateAll sets to 1, executeBindings clears, and
 * hasPendingBindings reports.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding of layout fragment_s2_qr_code, which no code binds: it holds no views and no variables.
 */
public class FragmentS2QrCodeBindingImpl extends ViewDataBinding {
    public long mDirtyFlags = -1L;

    public FragmentS2QrCodeBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Tagging the root with this object lets the library hand back this same binding for that
        // view later.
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
