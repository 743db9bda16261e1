/*
 * A StallDetectorTask whose onStalled writes a warning about long-queued tasks through the
 * TaskHost's logger; config goes to the base class.
 */
package unnamed;

public final class QueuedTaskWatchdog extends StallDetectorTask {
    public final TaskHost queueHost;
    
    @Override
    public final void onStalled() {
        (queueHost).getLogger().warning.log("Tasks have been queued for a long time");
    }
    
    public QueuedTaskWatchdog(TaskHost host, TaskConfig config) {
        super(config);
        queueHost = host;
    }
}
