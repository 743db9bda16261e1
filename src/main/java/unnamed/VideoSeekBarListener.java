/*
 * pendingFlag controls seeking. onStartTrackingTouch pauses playback and sets it,
 * onProgressChanged seeks only while it is set, and onStopTrackingTouch clears it and resumes, so
 * progress changes made outside a drag do not seek.
 */
package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

/**
 * Seeks the player and updates the time label while the seek bar is dragged.
 */
public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SdCardPlayVideoActivitydb activity;

    public VideoSeekBarListener(SdCardPlayVideoActivitydb activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(activity.pendingFlag) {
            // Progress is divided by 100, so 25 gives p = 0.25, passed to seekRemote along with
            // lastSeekPosition.
            float p = (float) progress / 100;
            activity.playerView.seekRemote(p, activity.lastSeekPosition);
            // The product of p and (lastSeekPosition minus getRemoteDuration()) is cut to int
            // before dividing by 1000. For example, p 0.5 and a difference of 90000 give 45, shown
            // as 00:45.
            long seconds = (int) (p * (activity.lastSeekPosition -
                    activity.playerView.getRemoteDuration())) / 1000;
            long remaining_min = seconds / 60;
            long remaining_s = seconds % 60;
            activity.startTimeView.setText(String.format("%02d:%02d", remaining_min, remaining_s));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.playerView.pause2();
        activity.pendingFlag = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.pendingFlag = false;
        activity.playerView.play();
    }
}
