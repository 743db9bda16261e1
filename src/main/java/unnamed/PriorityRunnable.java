/*
 * Sets the current thread's priority through Process.setThreadPriority, then runs the wrapped
 * task; the priority stays on the thread after the task returns.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;
    public final int priority;

    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
