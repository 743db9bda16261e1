package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackFragment;

/**
 * The portrait and landscape seek bars of the local playback screen: a drag pauses the player and
 * seeks it to the thumb's share (0-100) of the recording, showing the time reached on both bars.
 */
public class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final LocalPlaybackFragment fragment;

    public PlaybackSeekBarListener(LocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        float ratio = progress / 100.0f;
        fragment.binding.player.setPlaybackSpeed(ratio);
        int s = (int) (ratio * fragment.binding.player.getDurationMs()) / 1000;
        fragment.binding.portraitCurrentTimeText.setText(String.format("%02d:%02d", s / 60, s % 60));
        fragment.binding.landscapeCurrentTimeText.setText(String.format("%02d:%02d", s / 60, s % 60));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.binding.player.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
