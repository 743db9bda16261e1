package unnamed;

public final class ResultDeliveryRunnable implements Runnable {

  public final ResultListenerHolder owner;
  public final GeofenceTask result;

  public ResultDeliveryRunnable(ResultListenerHolder owner, GeofenceTask result) {
    this.owner = owner;
    this.result = result;

  }

  @Override
  public final void run() {
    // The listener is checked and called under the owner's lock. A null listener drops the result.
    synchronized(this.owner.lock) {
      if (this.owner.listener != null) {
        this.owner.listener.onResult(this.result.getResult());
      }
    }
  }
}
