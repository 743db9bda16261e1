package unnamed;

import com.cydenex.mCamView2.DropBoxPlayVideoActivity;

public class DropboxActivityCallback implements PlayerController.ActionListener {
    public final DropBoxPlayVideoActivity activity;

    public DropboxActivityCallback(DropBoxPlayVideoActivity dropBoxPlayVideoActivity) {
        this.activity = dropBoxPlayVideoActivity;
    }

    @Override
    public void clickControlButton() {
        // Runs whatever click handler the disconnect button has, so both paths behave the same.
        this.activity.disconnectButton.performClick();
    }

    @Override
    public void onDropboxAction() {
        DropBoxPlayVideoActivity.resetState(this.activity);
    }
}
