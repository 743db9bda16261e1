/*
 * Reacts to the video player starting on an incoming call page: it marks iconReady, sets the
 * playback volume, and then wires the page's controls on the UI thread. Error and state-change
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.cydenex.mCamView2.IncomingCallPage;

public class IncomingCallPageListener implements VideoPlayer.StateListener {
    public final IncomingCallPage page;

    public IncomingCallPageListener(IncomingCallPage incomingCallPage) {
        this.page = incomingCallPage;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onStarted() {
        this.page.iconReady = true;
        if (this.page.player != null && !this.page.fromPush) {
            // Plays muted until the call is accepted; pages opened from a push leave the volume
            // untouched, and a null player skips this step.
            this.page.player.setVolume(this.page.callAccepted ? 1.0f : 0.0f);
        }
        // Posting runs the view changes later on the UI thread through the layout's message queue.
        this.page.binding.rootLayout.post(() -> {
            this.page.binding.micButton.setOnClickListener(view -> this.page.onMicClick(view));
            this.page.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change, whether from the user or from code, goes to
                    // applyVolume.
                    IncomingCallPage.applyVolume(page, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            this.page.binding.lockButton.setOnTouchListener((view, motionEvent) -> this.page.onLockTouch(view, motionEvent));
            this.page.binding.loadingView.setVisibility(View.GONE);
            // Speakerphone is turned on only when no headset is plugged in; nothing here turns it
            // off.
            if (!this.page.headsetPlugged) {
                this.page.audioManager.setSpeakerphoneOn(true);
            }
        });
    }
}
