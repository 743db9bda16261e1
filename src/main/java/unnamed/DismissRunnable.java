package unnamed;

import android.app.Activity;

import com.cydenex.mCamView2.VideoSettings;

/**
 * Closes the video settings screen once the saved settings had time to apply: dismisses the save
 * task's dialog and finishes.
 */
public class DismissRunnable implements Runnable {
    public final VideoSettings.SaveSettingsTask owner;

    public DismissRunnable(VideoSettings.SaveSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
