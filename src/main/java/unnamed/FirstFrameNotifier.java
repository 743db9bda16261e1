package unnamed;

/**
 * Tells the player's listener that the first decoded frame is out.
 */
public class FirstFrameNotifier implements Runnable {
    public final StreamPlayer player;

    public FirstFrameNotifier(StreamPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.listener.onPlaybackStarted();
    }
}
