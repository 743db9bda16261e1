/*
 * Listener for a configuration task. onStart starts the activity's task if it is not already
 * running. onResult parses the returned bytes: reason 0 clicks the next button after 200 ms, and
 * any other reason sends empty messages 0 and 3 to the activity's handler.
 */
package unnamed;

import android.os.Handler;

public class ZwaveConfigCallback implements OldSetZwaveConfigTask.ConfigListener {

    public final ZwaveConfigActivity activity;

    public ZwaveConfigCallback(ZwaveConfigActivity parent) {
        activity = parent;
    }

    @Override
    public void onStart() {
        if (!this.activity.task.isRunning()) {
            this.activity.task.start();
        }
    }

    @Override
    public void onResult(byte[] results) {
        int failedReason = this.activity.parseResult(results);
        String tag = this.activity.tag;
        LogUtils.concatStringInt("OldSetZwaveCnfigurationTask failedReason = ", failedReason);
        if (failedReason == 0) {
            // new Handler() binds to the calling thread's Looper, so onResult must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZwaveConfigCallback.this.activity.nextButton.performClick();
                }
            }, 200L);
        } else {
            this.activity.handler.sendEmptyMessage(0);
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
