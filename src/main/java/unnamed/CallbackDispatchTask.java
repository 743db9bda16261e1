package unnamed;

public final class CallbackDispatchTask implements Runnable {
    public final GeofenceTask result;
    public final OnCompleteListenerTask owner;

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.result);
            }
        }
    }

    public CallbackDispatchTask(OnCompleteListenerTask owner, GeofenceTask result) {
        this.owner = owner;
        this.result = result;
    }
}
