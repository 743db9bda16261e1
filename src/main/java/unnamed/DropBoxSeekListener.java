/*
 * Drives the activity's player from a seek bar: touch start pauses and sets pendingSeek, each
 * progress change seeks and updates the elapsed-time label, touch end clears the flag and resumes.
 */
package unnamed;

import android.widget.SeekBar;

import com.cydenex.mCamView2.DropBoxPlayVideoActivity;

/**
 * A {@link SeekBar.OnSeekBarChangeListener} which interacts with 
 * the video player
 *
 */
public class DropBoxSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	public final DropBoxPlayVideoActivity activity;
	
	public DropBoxSeekListener(final DropBoxPlayVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Progress changes while no drag is active are ignored, so only dragging moves the player.
		if (!activity.pendingSeek) {
			return;
		}
		
		final float pos = progress / 100.0f;
		
		activity.player.seekTo(pos, activity.savedPosition);
		
		// Example: pos 0.5, savedPosition 120000 and startPts 0 give 60000, treated as
		// milliseconds by the division below, so the label reads "01:00".
		final int timeOffset = (int)(pos * (activity.savedPosition - activity.player.getStartPts()));
		final long secs = (timeOffset/1000);
		
		final long min = (secs/60);
		final long sec = (secs%60);
		
		activity.startTimeView.setText(String.format("%02d:%02d", min, sec));
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		activity.player.pause();
		activity.pendingSeek = true;
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		activity.pendingSeek = false;
		activity.player.resume();
	}
}
