/*
 * Wraps a TaskScheduler.ScheduledTask as a Runnable whose run calls dispatch on the task.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final TaskScheduler.ScheduledTask task;

    public DispatchRunnable3(TaskScheduler.ScheduledTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.dispatch();
    }
}
