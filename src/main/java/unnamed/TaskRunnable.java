/*
 * Runnable that, when run, calls start3 on the host StreamPlayer's listener.
 */
package unnamed;

public class TaskRunnable implements Runnable {
    public final StreamPlayer host;

    public TaskRunnable(StreamPlayer host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.listener.start3();
    }
}
