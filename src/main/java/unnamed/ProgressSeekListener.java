package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackFragment;

/**
 * The seek bars (normal and full screen) of the remote playback screen: a drag pauses the player,
 * keeping its end position, and seeks it to the thumb's share (0-100) of that span.
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RemotePlaybackFragment fragment;

    public ProgressSeekListener(RemotePlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.binding.player.setPlaybackSpeedAt(progress / 100.0f, fragment.endPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.endPosition = fragment.binding.player.getEndPts();
        fragment.binding.player.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
