package unnamed;

import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.PushSdCardPlayVideoActivitydb;

/**
 * The play/pause button of the pushed SD card player: pauses or resumes the player and shows the
 * icon of the other action.
 */
public class PushSdPlayPauseListener implements View.OnClickListener {
    public final PushSdCardPlayVideoActivitydb activity;
    public boolean paused = false;

    public PushSdPlayPauseListener(PushSdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        paused = !paused;
        if (paused) {
            activity.remotePlayer.pause2();
            activity.playPauseImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_play));
        } else {
            activity.remotePlayer.play();
            activity.playPauseImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_pause));
        }
    }
}
