package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding of layout doorbell_playback_fragment, which no code binds: it holds no views and no variables.
 */
public class DoorbellPlaybackFragmentBindingImpl extends ViewDataBinding {
    public long mDirtyFlags = -1L;

    public DoorbellPlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
