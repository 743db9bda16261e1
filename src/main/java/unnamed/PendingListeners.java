/*
 * Queues completion listeners and hands one task result to each queued listener in order, emptying
 * the queue as it goes. The lock guards both the queue and the dispatching flag. A dispatchResult
 * call made while another is still draining returns at once.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

public final class PendingListeners<TResult> {
    public Queue<OnCompleteListener<TResult>> listeners;
    public boolean dispatching;
    public final Object lock = new Object();

    public final void addListener(@NonNull OnCompleteListener<TResult> listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }

            this.listeners.add(listener);
        }
    }

    public final void dispatchResult(@NonNull Task<TResult> task) {
        OnCompleteListener<TResult> listener;
        synchronized (this.lock) {
            if (this.listeners == null || this.dispatching) {
                return;
            }

            this.dispatching = true;
        }
        while(true) {
            synchronized (this.lock) {
                listener = this.listeners.poll();
                if (listener == null) {
                    this.dispatching = false;
                    return;
                }
            }

            // Called outside the lock, so other threads can add listeners meanwhile; the running
            // loop delivers this same task to them.
            listener.onComplete(task);
        }
    }
}
