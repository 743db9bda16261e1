/*
 * Runnable that, each time it runs, calls refresh on the service held by its host.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final ServiceHost host;
    public final boolean flag;

    public DeferredRunnable(ServiceHost host, boolean flag) {
        this.host = host;
        this.flag = flag;
    }

    @Override
    public final void run() {
        host.service.refresh();
    }
}
