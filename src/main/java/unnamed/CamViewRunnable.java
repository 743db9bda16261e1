package unnamed;

import com.cydenex.mCamView2.CameraListActivity;

/**
 * Shows the selected camera on the camera list's header: its name, and the privacy toggle
 * checked while the camera is in operation mode (isPrivacy 0).
 */
public class CamViewRunnable implements Runnable {
    public final CameraListActivity activity;
    public final CameraData camera;

    public CamViewRunnable(CameraListActivity activity, CameraData camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public void run() {
        activity.mTitleText.setText(camera.name);
        activity.suppressToggleEvents = true;
        activity.lockToggle.setChecked(0 == camera.isPrivacy);
        activity.suppressToggleEvents = false;
    }
}
