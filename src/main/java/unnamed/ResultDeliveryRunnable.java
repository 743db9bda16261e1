/*
 * Hands a finished task's result to the owner's listener. The listener is read and called while
 * holding owner.lock, and nothing is delivered, not even getResult, when it is null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class ResultDeliveryRunnable implements Runnable {

  public final ResultListenerHolder owner;
  public final Task result;

  public ResultDeliveryRunnable(ResultListenerHolder owner, Task result) {
    this.owner = owner;
    this.result = result;

  }

  @Override
  public final void run() {
    synchronized(this.owner.lock) {
      if (this.owner.listener != null) {
        this.owner.listener.onSuccess(this.result.getResult());
      }
    }
  }
}
