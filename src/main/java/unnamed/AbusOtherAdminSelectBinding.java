/*
 * Holds the views of an admin options screen for data binding. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each of the nine view
 * arguments unchanged in its final field. The class itself sets no listeners and binds no values.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that AbusOtherAdminSelect binds, and the values it hands to it.
 */
public abstract class AbusOtherAdminSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button adminLoginButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button backupRestoreButton;
    /**
     * layoutRoot is typed as a plain ViewGroup rather than a specific layout class, so callers can
     * rely only on ViewGroup methods.
     */
    @NonNull
    public final android.view.ViewGroup layoutRoot;
    @NonNull
    public final Button rebootButton;
    @NonNull
    public final Button statusLedButton;
    @NonNull
    public final Button timeInfoButton;
    @NonNull
    public final Button upgradeButton;
    @NonNull
    public final Button zwaveResetButton;

    public AbusOtherAdminSelectBinding(Object bindingComponent, View root, int localFieldCount, Button adminLoginButton, Button backButton, Button backupRestoreButton, android.view.ViewGroup layoutRoot, Button rebootButton, Button statusLedButton, Button timeInfoButton, Button upgradeButton, Button zwaveResetButton) {
        super(bindingComponent, root, localFieldCount);
        this.adminLoginButton = adminLoginButton;
        this.backButton = backButton;
        this.backupRestoreButton = backupRestoreButton;
        this.layoutRoot = layoutRoot;
        this.rebootButton = rebootButton;
        this.statusLedButton = statusLedButton;
        this.timeInfoButton = timeInfoButton;
        this.upgradeButton = upgradeButton;
        this.zwaveResetButton = zwaveResetButton;
    }
}
