/*
 * Concrete data binding for a player layout with no bound variables: it maps five tagged views
 * plus the container into an array, passes them to AbstractPlayerBinding and tracks only a dirty
 * flag. markDirty requests a rebind, executeBindings just clears the flag, and hasPendingBindings
 * reports whether it is set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.prolink2u.mLiveView.R;

public class PlayerViewBinding extends AbstractPlayerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings fills; slots 1 to 5 come from
        // here and slot 0 is read as the FrameLayout container, so 6 slots are requested.
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.filename_layout, 2);
        sViewsWithIds.put(R.id.filename_text, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.disconnect, 5);
    }

    public long dirtyFlags = -1L;

    public PlayerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    // Receives the mapped views, indexed by their binding position.
    private PlayerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] _fields) {
        // Argument order follows AbstractPlayerBinding's constructor, not slot order: e.g. slot 5,
        // the Button, goes second.
        super(bindingComponent, root, 0
                , (FrameLayout) _fields[0]
                , (Button) _fields[5]
                , (RelativeLayout) _fields[2]
                , (TextView) _fields[3]
                , (SimpleExoPlayerView) _fields[1]
                , (ProgressBar) _fields[4]
        );
        // Clears the container's tag and stores this binding on the root under the data-binding
        // tag id, then marks dirty so a first pass runs.
        this.container.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
