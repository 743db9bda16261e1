package unnamed;

import com.cydenex.mCamView2.CameraListActivity;

/**
 * Unlocks the privacy toggle of the camera list again once its 2-second lock has run out.
 */
public class PrivacyToggleRunnable implements Runnable {
    public final CameraListActivity activity;

    public PrivacyToggleRunnable(CameraListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockToggle.setClickable(true);
        activity.scrollView.setScrollingEnabled(true);
    }
}
