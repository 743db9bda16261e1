/*
 * Seek bar listener that pauses playback when a drag starts and, while the drag lasts, uses the
 * bar's progress as a playback-speed factor and updates the time label. Starting a touch sets
 * pendingSeek and stopping clears it, so progress changes outside a drag do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackForReviewFragment;

public class SeekListener implements SeekBar.OnSeekBarChangeListener{
    public final LocalPlaybackForReviewFragment fragment;

    public SeekListener(LocalPlaybackForReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.fragment.pendingSeek) {
            // Progress is divided by 100. For example, progress 50 gives 0.5, and with a 120000 ms
            // duration t is 60 s, shown as 01:00.
            float s = progress/100f;
            fragment.layoutBinding.player.setPlaybackSpeed(s);
            int t = (int)(fragment.layoutBinding.player.getDurationMs() * s) / 1000;
            fragment.layoutBinding.timeText.setText(String.format("%02d:%02d", t/60, t%60));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isPlaying = false;
        fragment.layoutBinding.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.exo_controls_play));
        fragment.layoutBinding.player.pause();
        // Set last, after the player is paused, so onProgressChanged reacts only during this drag.
        fragment.pendingSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.pendingSeek = false;
    }
}
