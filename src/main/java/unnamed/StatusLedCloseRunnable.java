package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.SetStatusLED;

/**
 * Closes the status LED screen once the saved settings had time to apply: dismisses the task's dialog and finishes.
 */
public class StatusLedCloseRunnable implements Runnable {
    public final SetStatusLED.SaveSettingsTask owner;

    public StatusLedCloseRunnable(SetStatusLED.SaveSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
