package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds a task's success callback; SuccessDispatchRunnable hands it the task's result under lock.
 * Clearing callback (under lock) stops later deliveries.
 */
public final class ResultDispatcher<TResult> {
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> callback;

    public ResultDispatcher(OnSuccessListener<? super TResult> callback) {
        this.callback = callback;
    }
}
