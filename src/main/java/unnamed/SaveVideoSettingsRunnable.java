package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.MobileSettings;

/**
 * Closes the settings screen after the video settings were saved: dismisses the task's dialog and finishes.
 */
public class SaveVideoSettingsRunnable implements Runnable {
    public final MobileSettings.SaveVideoSettingsTask owner;

    public SaveVideoSettingsRunnable(MobileSettings.SaveVideoSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
