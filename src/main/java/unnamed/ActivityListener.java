package unnamed;

import com.cydenex.mCamView2.PushSdCardPlayVideoActivitydb;

/**
 * The system keys of the pushed SD card player: home leaves the recording the way the disconnect
 * button does; recent apps only refreshes the play state.
 */
public class ActivityListener implements PlayerController.Callback {
    public final PushSdCardPlayVideoActivitydb activity;

    public ActivityListener(PushSdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.refreshPlayState();
    }

    @Override
    public void onPlayRequested() {
        activity.disconnectButton.performClick();
    }
}
