/*
 * Delivers a finished task to the owner's listener when run, reading and calling the listener
 * under the owner's lock; if the listener is null by then, the result is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class CallbackDispatchTask implements Runnable {
    public final Task result;
    public final OnCompleteListenerTask owner;

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.result);
            }
        }
    }

    public CallbackDispatchTask(OnCompleteListenerTask owner, Task result) {
        this.owner = owner;
        this.result = result;
    }
}
