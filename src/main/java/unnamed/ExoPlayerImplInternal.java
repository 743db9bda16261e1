package unnamed;

import android.os.Handler;

/**
 * The player's playback side as the media clock's listener: a change of the playback parameters is
 * kept and posted to the player's event handler (message 1, the parameters as its object).
 */
public final class ExoPlayerImplInternal implements DefaultMediaClock.Listener {
    public final Handler eventHandler;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    public ExoPlayerImplInternal(Handler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        if (eventHandler != null) {
            eventHandler.obtainMessage(1, playbackParameters).sendToTarget();
        }
    }
}
