package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;

/**
 * Closes the dialog of the task's outer activity, then reports RESULT_OK and finishes that
 * activity.
 */
public class RetryRunnable implements Runnable {
    public final AllNewAddDeviceSetting.SendPacketTask task;

    public RetryRunnable(AllNewAddDeviceSetting.SendPacketTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dismiss may throw if the window is already gone; those errors are ignored so finishing
        // still happens.
        try {
            if (task.this$0.dialog != null && task.this$0.dialog.isShowing()) {
                task.this$0.dialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }
        task.this$0.setResult(Activity.RESULT_OK);
        task.this$0.finish();
    }
}
