/*
 * Toggles pause on whichever of the two player screens it was built with: onClick flips that
 * activity's paused flag, then show pauses or plays its player and sets the button's icon. Each
 * constructor fills one activity field and leaves the other null.
 */
package unnamed;

import android.view.View;

import com.cydenex.mCamView2.LocalPlayVideoActivity;
import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;
import com.prolink2u.mLiveView.R;

/**
 * The play/pause button of the local and SD card players: pauses or resumes the player and shows
 * the icon of the other action.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final LocalPlayVideoActivity localActivity;
    public final SdCardPlayVideoActivitydb sdActivity;

    public PlayPauseClickListener(LocalPlayVideoActivity activity) {
        this.localActivity = activity;
        this.sdActivity = null;
    }

    public PlayPauseClickListener(SdCardPlayVideoActivitydb activity) {
        this.localActivity = null;
        this.sdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The local activity is checked first; when it is null, the SD activity is the one the
        // constructor set.
        if (localActivity != null) {
            localActivity.isStopped = !localActivity.isStopped;
            show(localActivity.playPauseImage, localActivity.player, localActivity.isStopped);
        } else {
            sdActivity.paused = !sdActivity.paused;
            show(sdActivity.playPauseView, sdActivity.playerView, sdActivity.paused);
        }
    }

    public final void show(android.widget.ImageView button, VideoPlayer player, boolean paused) {
        if (paused) {
            player.pause2();
            // The icon shows the action the next tap performs: play while paused, pause while
            // playing.
            button.setImageDrawable(button.getResources().getDrawable(R.drawable.icon_play));
        } else {
            player.play();
            button.setImageDrawable(button.getResources().getDrawable(R.drawable.icon_pause));
        }
    }
}
