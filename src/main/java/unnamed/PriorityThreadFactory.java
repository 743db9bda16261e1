/*
 * Creates threads that set their own Android thread priority as they start, then run the task. A
 * failure to set it is swallowed.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the new thread, so the priority applies to it and not to the caller.
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable ignored) {
                }
                r.run();
            }
        };
        return new Thread(wrapperRunnable);
    }

}
