package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.MobileSettings;

/**
 * Closes the settings screen after the mobile settings were saved: dismisses the task's dialog and finishes.
 */
public class SaveMobileSettingsRunnable implements Runnable {
    public final MobileSettings.SaveMobileSettingsTask owner;

    public SaveMobileSettingsRunnable(MobileSettings.SaveMobileSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
