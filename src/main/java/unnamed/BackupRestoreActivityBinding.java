/*
 * Abstract binding base for a backup and restore screen, holding the views the screen uses as
 * final fields and a view model that a subclass sets through setViewModel. The constructor
 * receives every mapped view from a subclass but stores only six of them; the sub-layout, the info
 * label, the control layout, the enabled layout and the Wi-Fi label are accepted and not kept.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.viewmodel.BackupRestoreActivityViewModel;

public abstract class BackupRestoreActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button backupCancelButton;
    @NonNull
    public final ToggleButton backupToggle;
    @NonNull
    public final LinearLayout backupTopLayout;
    @NonNull
    public final Button closeButton1;
    @NonNull
    public final Button restoreOkButton;
    @NonNull
    public final Button testFeatureBtn1;
    /**
     * Left null by the constructor; nothing in this class assigns it.
     */
    public BackupRestoreActivityViewModel viewModel;

    public BackupRestoreActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout backupSubLayout,
                                        ToggleButton backupToggle, TextView infoLabel1, Button backupCancelButton,
                                        LinearLayout backupControlLayout, Button closeButton1, RelativeLayout mainEnabledLayout,
                                        LinearLayout backupTopLayout, Button restoreOkButton, TextView labelConnectedWifi,
                                        Button testFeatureBtn1) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.backupToggle = backupToggle;
        this.backupCancelButton = backupCancelButton;
        this.closeButton1 = closeButton1;
        this.backupTopLayout = backupTopLayout;
        this.restoreOkButton = restoreOkButton;
        this.testFeatureBtn1 = testFeatureBtn1;
    }

    /**
     * Implemented by the concrete binding; the annotation allows a null model.
     */
    public abstract void setViewModel(@Nullable BackupRestoreActivityViewModel backupRestoreActivityViewModel);
}
