/*
 * Seek bar listener for playback. Touching the bar pauses the player and sets ignoreCallbacks,
 * dragging seeks and updates the position text, and releasing resumes the player and clears the
 * flag.
 */
package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackFragment;

public class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final DropboxPlaybackFragment fragment;

    public PlaybackSeekListener(DropboxPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes are acted on only while ignoreCallbacks is true, that is, between the
        // start and stop of touch tracking.
        if(!fragment.ignoreCallbacks) {
            return;
        }

        float commandLoc = progress / 100.0f;
        fragment.binding.player.seekTo(commandLoc, fragment.endPoint);

        // Example: progress 50 with a span of 120000 (endPoint minus start) gives 60000, which
        // becomes 60 after dividing by 1000 and is shown as "01:00".
        long pts = (int) (commandLoc * (fragment.endPoint - fragment.binding.player.getStartPts()));

        pts /= 1000;

        long sec = pts % 60;
        long min = pts / 60;

        fragment.binding.positionText.setText(String.format("%02d:%02d", min, sec));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.binding.player.pause();

        fragment.ignoreCallbacks = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.binding.player.resume();

        fragment.ignoreCallbacks = false;
    }
}
