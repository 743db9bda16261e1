/*
 * Bridges player controller callbacks to the Dropbox playback activity. A play request becomes a
 * simulated click on the activity's disconnect button, and completion resets the activity through
 * its static resetState.
 */
package unnamed;

import com.cydenex.mCamView2.DropBoxPlayVideoActivity;

public class DropboxActivityCallback implements PlayerController.Callback {
    public final DropBoxPlayVideoActivity activity;

    public DropboxActivityCallback(DropBoxPlayVideoActivity dropBoxPlayVideoActivity) {
        this.activity = dropBoxPlayVideoActivity;
    }

    @Override
    public void onPlayRequested() {
        this.activity.disconnectButton.performClick();
    }

    @Override
    public void onCompleted() {
        DropBoxPlayVideoActivity.resetState(this.activity);
    }
}
