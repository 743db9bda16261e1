/*
 * Hands a task's completion to an OnCompleteListener on the given executor. addOnCompleteListener
 * checks under the lock whether a listener is set. It returns without doing anything when the
 * listener is null; otherwise it queues a CallbackDispatchTask that wraps this object and the
 * task.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnCompleteListenerTask<TResult> implements TaskObserver<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    /**
     * Not final; setting it to null stops any later dispatch.
     */
    public OnCompleteListener<TResult> listener;

    public OnCompleteListenerTask(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addOnCompleteListener(@NonNull Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CallbackDispatchTask(this, task));
    }
}
