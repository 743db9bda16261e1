/*
 * Executor that sends each command to the shared TaskExecutor delegate's disk-I/O path.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DiskIoExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskExecutor.getInstance().mDelegate.executeOnDiskIO(command);
    }
}
