package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.OtherSettingsnetworkWired;

/**
 * Closes the wired network screen after a successful save: dismisses the task's dialog and finishes.
 */
public class WiredNetworkSetDoneRunnable implements Runnable {
    public final OtherSettingsnetworkWired.SetWiredNetworkTask owner;

    public WiredNetworkSetDoneRunnable(OtherSettingsnetworkWired.SetWiredNetworkTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
