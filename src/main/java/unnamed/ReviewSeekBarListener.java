/*
 * Lets the user drag a seek bar over a review clip. Starting a drag pauses the player, shows the
 * play icon and sets pendingSeek.
 */
package unnamed;

import android.widget.SeekBar;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackForReviewFragment;

public class ReviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final LocalPlaybackForReviewFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // pendingSeek is true only between start and stop of a drag, so progress changes outside a
        // drag are ignored.
        if (fragment.pendingSeek) {
            // Progress is read on a 0–100 scale. For example, progress 50 on a 125000 ms clip
            // gives 0.5, then 62500 ms, then 62 s, shown as "01:02".
            float seekPos = (float) progress / 100f;

            // The fraction itself is handed to setPlaybackSpeed.
            fragment.layoutBinding.player.setPlaybackSpeed(seekPos);
            int duration = (int) (seekPos * fragment.layoutBinding.player.getDurationMs());
            long second = duration / 1000;
            fragment.layoutBinding.timeText.setText(String.format("%02d:%02d", second / 60, (second % 60)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.isPlaying = false;
        fragment.layoutBinding.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.exo_controls_play));
        fragment.layoutBinding.player.pause();

        fragment.pendingSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ending the drag only clears the flag and does not resume playback.
        fragment.pendingSeek = false;
    }

    public ReviewSeekBarListener(LocalPlaybackForReviewFragment fragment) {
        this.fragment = fragment;
    }
}
