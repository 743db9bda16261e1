/*
 * Runnable that runs the frame buffer's writeLoop on whatever thread executes it.
 */
package unnamed;

public class RefreshRunnable implements Runnable {
    public final SqlFrameBuffer frameBuffer;

    public RefreshRunnable(SqlFrameBuffer frameBufferTmp) {
        this.frameBuffer = frameBufferTmp;
    }

    @Override
    public void run() {
        frameBuffer.writeLoop();
    }
}
