package unnamed;

/**
 * Defers player.bufferWriteLoop() to whichever thread runs this Runnable.
 */
public class BufferWriteRunnable implements Runnable {
    public final DbBufferedPlayer player;

    public BufferWriteRunnable(DbBufferedPlayer dbBufferedPlayer) {
        this.player = dbBufferedPlayer;
    }

    @Override
    public void run() {
        this.player.bufferWriteLoop();
    }
}
