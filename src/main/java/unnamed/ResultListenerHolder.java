package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds a task's success listener; ResultDeliveryRunnable hands it the task's result under lock.
 * Clearing listener (under lock) stops later deliveries.
 */
public final class ResultListenerHolder<TResult> {
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> listener;

    public ResultListenerHolder(OnSuccessListener<? super TResult> listener) {
        this.listener = listener;
    }
}
