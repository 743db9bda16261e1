package unnamed;

/**
 * Runs the writer loop of a SqlFrameBuffer on the thread that runs it.
 */
public class WriteLoopTask implements Runnable {
    public final SqlFrameBuffer buffer;

    public WriteLoopTask(SqlFrameBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        buffer.writeLoop();
    }
}
