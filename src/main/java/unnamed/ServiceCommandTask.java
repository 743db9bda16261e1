/*
 * Runs one pending command: passes its request to the service host's dispatch, then calls execute
 * on the command.
 */
package unnamed;

import android.util.Log;

public final class ServiceCommandTask implements Runnable {
    public final ServiceHost2 service;
    public final PendingCommand command;

    @Override
    public final void run() {
        Log.isLoggable("EnhancedIntentService", 3);
        this.service.host.dispatch(this.command.request);
        // Called only after dispatch returns without throwing.
        this.command.execute();
    }

    public ServiceCommandTask(ServiceHost2 service, PendingCommand command) {
        this.service = service;
        this.command = command;
    }
}
