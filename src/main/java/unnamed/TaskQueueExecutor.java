package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed number of threads working through one queue of tasks in order.
 */
public class TaskQueueExecutor extends ThreadPoolExecutor {
    public TaskQueueExecutor(int threadCount, ThreadFactory threadFactory) {
        super(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }
}
