/*
 * Clears the owner client's pendingRequest and only then calls processPending, so that call runs
 * with no request marked pending.
 */
package unnamed;

public final class OwnerReleaseRunnable implements Runnable {

    public final RemoteServiceConnection owner;

    public OwnerReleaseRunnable(RemoteServiceConnection owner) {
      this.owner = owner;

    }

    @Override
    public final void run() {

        owner.client.pendingRequest = null;
        owner.client.processPending();
    }
}
