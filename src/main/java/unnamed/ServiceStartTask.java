/*
 * Runnable that calls prepare and then handle with the stored argument on the connector's service,
 * in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzo;

public final class ServiceStartTask implements Runnable {
    public final zzo argument;
    public final ServiceConnector owner;

    public ServiceStartTask(ServiceConnector serviceConnector, zzo argument) {
        this.owner = serviceConnector;
        this.argument = argument;
    }

    @Override
    public final void run() {
        this.owner.service.prepare();
        this.owner.service.handle(this.argument);
    }
}
