package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

/**
 * The live view's answer to the home and recent-apps keys: home leaves through the disconnect
 * button, recent apps stops the stream.
 */
public class PlayerCallback implements PlayerController.Callback {
    public final LiveVideoActivity activity;

    public PlayerCallback(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LiveVideoActivity.minimizeLiveVideo(activity);
    }

    @Override
    public void onPlayRequested() {
        activity.disconnectButton.performClick();
    }
}
