package unnamed;

/**
 * Tells the player's listener that the video loop has ended.
 */
public class PlaybackEndNotifier implements Runnable {
    public final StreamPlayer player;

    public PlaybackEndNotifier(StreamPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onPlaybackEnded();
    }
}
