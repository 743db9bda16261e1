package unnamed;

import com.cydenex.mCamView2.PushSdCardPlayVideoActivitydb;

/**
 * Follows the pushed SD card player: the first picture closes the wait dialog, and the end of
 * the recording shows the "finished" dialog.
 */
public class PlayerStateListener implements VideoPlayer.StateListener {
    public final PushSdCardPlayVideoActivitydb activity;

    public PlayerStateListener(PushSdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.runOnUiThread(() -> {
            if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                activity.waitDialog.dismiss();
            }
        });
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStateChanged() {
        activity.runOnUiThread(activity::showFinishDialog);
    }
}
