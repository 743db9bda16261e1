/*
 * Reaches the camera list activity through the settings task it holds and dismisses that
 * activity's loading dialog.
 */
package unnamed;

import com.cydenex.mCamView2.CameraListActivity;

/**
 * Closes the camera list's loading dialog when run.
 */
public class CameraListDismissRunnable implements Runnable {
    public final CameraListActivity.GetSettingsTask holder;

    public CameraListDismissRunnable(CameraListActivity.GetSettingsTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The task's cameraList and that activity's loadingDialog must both be set before run, or
        // this line throws.
        this.holder.cameraList.loadingDialog.dismiss();
    }
}
