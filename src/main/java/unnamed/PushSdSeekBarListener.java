package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.PushSdCardPlayVideoActivitydb;

/**
 * The seek bar of the pushed SD card player: a drag pauses the player, moves it to the dragged
 * share of the recording and shows that time; letting go resumes it.
 */
public class PushSdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PushSdCardPlayVideoActivitydb activity;
    public Long endPosition = 0L;

    public PushSdSeekBarListener(PushSdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.seekBarTracking) {
            float p = (float) progress / 100;
            activity.remotePlayer.seekRemote(p, endPosition);
            long seconds = (long) (p * (endPosition - activity.remotePlayer.getRemoteDuration())) / 1000;
            activity.startTimeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        endPosition = activity.remotePlayer.getRemotePosition();
        activity.remotePlayer.pause2();
        activity.seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekBarTracking = false;
        activity.remotePlayer.play();
    }
}
