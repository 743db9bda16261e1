/*
 * Keeps the backup and restore screen in step with its view model through a single dirty flag. The
 * constructor maps six view ids into slots 1 to 6, wires click listeners that forward to the
 * current model, and marks everything dirty. When the model's backupEnabled or userChanged
 * observable changes, onFieldChange sets the flag. executeBindings then re-registers both
 * observables and copies their values into the toggle and into the save button's visibility.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_backup_restore: finds its views by id and hands them to ActivityBackupRestoreBinding;
 * the toggle shows the view model's backupEnabled and hands clicks to onBackupToggled, the save button (shown once the
 * user changed the toggle) to toggleBackupStatus, the backup and restore buttons to backupNow and triggerReset.
 */
public class ActivityBackupRestoreBindingImpl extends ActivityBackupRestoreBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.backup_toggle, 3);
        sViewsWithIds.put(R.id.backup_save_button, 4);
        sViewsWithIds.put(R.id.backup_now_button, 5);
        sViewsWithIds.put(R.id.restore_button, 6);
    }
    /**
     * Starts at -1 so a binding counts as pending before its first executeBindings; afterwards it
     * is only ever 1 (dirty) or 0 (clean).
     */
    public long mDirtyFlags = -1L;

    public ActivityBackupRestoreBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private ActivityBackupRestoreBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives executeBindings two registration slots: 0 for
        // backupEnabled and 1 for userChanged.
        super(bindingComponent, root, 2, (Button) bindings[1], (TextView) bindings[2], (ToggleButton) bindings[3],
                (Button) bindings[4], (Button) bindings[5], (Button) bindings[6]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The listeners read viewModel when clicked, so they follow whichever model setViewModel
        // set last and do nothing while it is null.
        backupToggle.setOnClickListener(v -> { if (viewModel != null) viewModel.onBackupToggled(v); });
        saveButton.setOnClickListener(v -> { if (viewModel != null) viewModel.toggleBackupStatus(); });
        backupNowButton.setOnClickListener(v -> { if (viewModel != null) viewModel.backupNow(); });
        restoreButton.setOnClickListener(v -> { if (viewModel != null) viewModel.triggerReset(); });
        invalidateAll();
    }

    @Override
    public void setViewModel(BackupRestoreActivityViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Returning true makes ViewDataBinding schedule a rebind for any change to either
        // registered observable.
        return true;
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
        // With no model, the views keep whatever state they had and no registrations are updated.
        if (viewModel == null) return;
        updateRegistration(0, viewModel.getBackupEnabled());
        updateRegistration(1, viewModel.getUserChanged());
        backupToggle.setChecked(viewModel.getBackupEnabled().get());
        saveButton.setVisibility(viewModel.getUserChanged().get() ? View.VISIBLE : View.GONE);
    }
}
