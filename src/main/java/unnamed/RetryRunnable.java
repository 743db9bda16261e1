/*
 * Ends the device-setting activity reached through a send-packet task, packaged as a Runnable so
 * it can be posted.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;

/**
 * Closes the loading dialog of the task's outer activity, then reports RESULT_OK and finishes that
 * activity.
 */
public class RetryRunnable implements Runnable {
    public final AllNewAddDeviceSetting.SendPacketTask task;

    public RetryRunnable(AllNewAddDeviceSetting.SendPacketTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AllNewAddDeviceSetting activity = task.getOuter();
        // Dismissing can fail once the window is gone. These exceptions are caught and dropped so
        // that the result is still set and the activity still finishes.
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
