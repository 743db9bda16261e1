package unnamed;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

/**
 * Follows the SD card player: the first picture closes the loading indicator, and the end of the
 * recording marks the player stopped.
 */
public class StateChangeListener implements VideoPlayer.StateListener {
    public final SdCardPlayVideoActivitydb activity;

    public StateChangeListener(SdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.runOnUiThread(() -> {
            activity.playing = true;
            activity.firstFrameReceived = true;
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError() {
        activity.playing = false;
    }

    @Override
    public void onStateChanged() {
        activity.playing = false;
    }
}
