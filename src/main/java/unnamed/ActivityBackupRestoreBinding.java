/*
 * Declares the views and view model of the backup and restore screen for data binding. Subclasses
 * supply setViewModel, and the constructor stores the six views after ViewDataBinding gets the
 * binding component, root and local field count.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;

/**
 * The views of the layout that BackupRestoreActivity binds, and the values it hands to it.
 */
public abstract class ActivityBackupRestoreBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView titleText;
    /**
     * The implementation's executeBindings takes this toggle's checked state from the view model.
     */
    @NonNull
    public final android.widget.ToggleButton backupToggle;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button backupNowButton;
    @NonNull
    public final Button restoreButton;
    /**
     * Not final and nullable: it stays null until setViewModel assigns it, and the
     * implementation's listeners and executeBindings check for null before using it.
     */
    @Nullable
    public BackupRestoreActivityViewModel viewModel;

    public ActivityBackupRestoreBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, TextView titleText,
            android.widget.ToggleButton backupToggle, Button saveButton, Button backupNowButton, Button restoreButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.backupToggle = backupToggle;
        this.saveButton = saveButton;
        this.backupNowButton = backupNowButton;
        this.restoreButton = restoreButton;
    }

    public abstract void setViewModel(@Nullable BackupRestoreActivityViewModel viewModel);
}
