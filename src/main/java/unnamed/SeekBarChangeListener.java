/*
 * Ties a seek bar to a local video player: dragging pauses playback, moves the position while the
 * thumb moves, and resumes playback on release. The activity's isSeeking flag tells user drags
 * apart from other progress updates.
 */
package unnamed;

import android.widget.SeekBar;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayVideoActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final LocalPlayVideoActivity activity;

    public SeekBarChangeListener(LocalPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made during a drag seek; progress 50 gives seekLocal(0.5).
        if(activity.isSeeking) {
            activity.player.seekLocal((float)progress / 100.0F);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback is paused before isSeeking is set, so no seek reaches a playing stream.
        activity.player.pause2();
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A stopped player gets the pause icon back, since play follows on every release.
        if(activity.isStopped) {
            activity.isStopped = false;
            activity.playPauseImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_pause));
        }
        activity.player.play();
        activity.isSeeking = false;
    }
}
