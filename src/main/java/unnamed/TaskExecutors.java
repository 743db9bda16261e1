/*
 * Creates three executors: a disk pool of twice the processor count plus one, so 9 threads on 4
 * cores; a network pool of 2; and a main executor. Both pools share one PriorityThreadFactory.
 */
package unnamed;

import java.util.concurrent.Executor;

@SuppressWarnings("unused")
public class TaskExecutors  implements Storage {

    public static final int threadCount =  (Runtime.getRuntime().availableProcessors() * 2)+1;

    public final TaskQueueExecutor diskExecutor;

    public final TaskQueueExecutor networkExecutor;

    public final Executor mainExecutor;

    public TaskExecutors() {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);
        diskExecutor = new TaskQueueExecutor(threadCount,  priorityThreadFactory);
        networkExecutor = new TaskQueueExecutor(2, priorityThreadFactory);
        mainExecutor = new MainThreadExecutor();
    }
}
