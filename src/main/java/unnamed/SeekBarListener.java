/*
 * Links the SeekBar to the playback fragment. Touching the bar pauses the player and sets
 * autoAdvance. Progress changes act only while that flag is set, and releasing the bar clears it.
 */
package unnamed;

import android.widget.SeekBar;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayback.DoorbellLocalPlaybackFragment;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final DoorbellLocalPlaybackFragment fragment;

    public SeekBarListener(DoorbellLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.autoAdvance) {
            // Progress is read as a percentage, e.g. 50 gives 0.5, which sets the speed and scales
            // the end time.
            float ratio = progress/100.0f;
            fragment.binding.player.setPlaybackSpeed(ratio);

            // Example: an end time of 200000 ms at 0.5 gives 100000 ms, which is 100 s and is
            // shown as 01:40.
            int ms = (int) (ratio * (float) fragment.binding.player.getEndPtsMs());
            int s = ms/1000;
            fragment.binding.currentTimeText.setText(String.format("%02d:%02d", (s / 60), (s % 60)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pause playback while the user drags the slider.
        fragment.playing = false;
        fragment.binding.playPauseButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.exo_controls_play));
        fragment.binding.player.pause();
        fragment.autoAdvance = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.autoAdvance = false;
    }
}
