package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Runnable that hands the task's result to the dispatcher's callback, if one is set.
 */
public final class SuccessDispatchRunnable implements Runnable {
    public final ResultDispatcher owner;
    public final Task result;

    public SuccessDispatchRunnable(ResultDispatcher resultDispatcher, Task task) {
        this.owner = resultDispatcher;
        this.result = task;
    }

    @Override
    public final void run() {
        // Holding the owner's lock keeps the callback from changing between the null check and the
        // call. If the callback is already cleared, the result is dropped.
        synchronized(this.owner.lock) {
            if (this.owner.callback != null) {
                this.owner.callback.onSuccess(this.result.getResult());
            }
        }
    }
}
