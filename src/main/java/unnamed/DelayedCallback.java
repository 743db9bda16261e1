package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.VideoSettingsVideo;

/**
 * Closes the video settings screen once the sent settings had time to apply: dismisses the sender's dialog and finishes.
 */
public class DelayedCallback implements Runnable {
    public final VideoSettingsVideo.SettingsSender owner;

    public DelayedCallback(VideoSettingsVideo.SettingsSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadingDialog.isShowing()) owner.loadingDialog.dismiss();
        Activity activity = owner.loadingDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
