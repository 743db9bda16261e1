package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.cydenex.viewmodel.UserDetailActivityViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_user_detail: finds its views by id and hands them to UserDetailBinding.
 */
public class ActivityUserDetailBindingImpl extends UserDetailBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.authority_hint, 1);
        sViewsWithIds.put(R.id.authority_text, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.device_button, 4);
        sViewsWithIds.put(R.id.device_list_layout, 5);
        sViewsWithIds.put(R.id.edit_only_block, 6);
        sViewsWithIds.put(R.id.font_view, 7);
        sViewsWithIds.put(R.id.no_device_text, 8);
        sViewsWithIds.put(R.id.save_button, 9);
        sViewsWithIds.put(R.id.schedule_button, 10);
        sViewsWithIds.put(R.id.schedule_text, 11);
        sViewsWithIds.put(R.id.titleText, 12);
    }
    public long mDirtyFlags = -1L;

    public ActivityUserDetailBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    private ActivityUserDetailBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4], (ViewGroup) bindings[5], (View) bindings[6], (ViewGroup) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (Button) bindings[10], (TextView) bindings[11], (EditText) bindings[12]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(UserDetailActivityViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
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
