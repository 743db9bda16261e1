package unnamed;

/**
 * Runs the reader loop of a SqlFrameBuffer on the thread that runs it.
 */
public class ReadLoopTask implements Runnable {
    public final SqlFrameBuffer buffer;

    public ReadLoopTask(SqlFrameBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        buffer.readLoop();
    }
}
