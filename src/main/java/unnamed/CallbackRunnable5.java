package unnamed;

/**
 * Defers player.bufferWriteLoop() to whichever thread runs this Runnable.
 */
public class CallbackRunnable5 implements Runnable {
    public final DbBufferedPlayer player;

    public CallbackRunnable5(DbBufferedPlayer dbBufferedPlayer) {
        this.player = dbBufferedPlayer;
    }

    @Override
    public void run() {
        this.player.bufferWriteLoop();
    }
}
