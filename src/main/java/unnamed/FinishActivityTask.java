/*
 * When run, closes the activity held by the save task: it dismisses a showing progress dialog,
 * clears pending handler work, calls isDropboxLinked and then finishes.
 */
package unnamed;

import com.cydenex.mCamView2.OtherSettingsscheduleNasCloud;

public class FinishActivityTask implements Runnable {
    public final OtherSettingsscheduleNasCloud.SaveCloudTask owner;

    public FinishActivityTask(OtherSettingsscheduleNasCloud.SaveCloudTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null &&
                owner.activity.progressDialog.isShowing())
            owner.activity.progressDialog.dismiss();
        if (owner.activity.handler != null) {
            // Passing null removes every pending callback and message.
            owner.activity.handler.removeCallbacksAndMessages(null);
        }
        owner.activity.isDropboxLinked();
        owner.activity.finish();
    }
}
