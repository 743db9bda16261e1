package unnamed;

import com.cydenex.mCamView2.LocalPlayVideoActivity;

/**
 * Moves the local player's seek bar (0 to 100) and elapsed time as frames play, except while the
 * user drags the bar.
 */
public class SeekProgressListener implements VideoFramePlayer.ProgressListener {
    public final LocalPlayVideoActivity activity;

    public SeekProgressListener(LocalPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long positionMs, long durationMs) {
        activity.runOnUiThread(() -> {
            if (activity.isSeeking || durationMs <= 0) {
                return;
            }
            activity.progressBar.setProgress((int) (positionMs * 100 / durationMs));
            long seconds = positionMs / 1000;
            activity.startTimeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        });
    }
}
