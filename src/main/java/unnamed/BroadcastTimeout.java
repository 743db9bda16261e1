package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds the pending result of a broadcast together with a timeout task scheduled for it.
 */
public final class BroadcastTimeout {

    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;

    public final ScheduledFuture<?> timeoutTask;

    public boolean finished;

    public BroadcastTimeout(Intent intent,
                            BroadcastReceiver.PendingResult pendingResult,
                            ScheduledExecutorService timeoutExecutor) {
        this.finished = false;
        this.intent = intent;
        this.pendingResult = pendingResult;
        // The timeout is scheduled at construction and fires 9.5 s after this object is created.
        // The task is given this holder and the intent.
        this.timeoutTask = timeoutExecutor.schedule(new BroadcastTimeoutTask(this, intent),
                /* delay= */ 9500,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Finishes the pending result once and cancels the timeout task.
     */
    public final synchronized void finish() {
        if (!finished) {
            this.pendingResult.finish();
            this.timeoutTask.cancel(/* mayInterruptIfRunning= */ false);
            this.finished = true;
        }
    }
}
