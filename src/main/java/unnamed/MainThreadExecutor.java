/*
 * Executor that posts each command to the main thread through the shared TaskExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskExecutor.getInstance().postToMainThread(command);
    }
}
