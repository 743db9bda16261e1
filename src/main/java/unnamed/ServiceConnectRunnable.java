/*
 * Finishes a remote-service connection on the thread that runs it. Holding the connection's
 * monitor, run() clears the connecting flag and, only if the owning service is not yet connected,
 * logs, stores the service and notifies the owner. Work queued while the service was disconnected
 * is drained after onConnected().
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A runnable which is used to set the service after it is connected.
 */
public final class ServiceConnectRunnable implements Runnable {

    public final RemoteServiceConnection connection;
    public final RemoteMeasurementService service;

    public ServiceConnectRunnable(RemoteServiceConnection remoteServiceConnection2, RemoteMeasurementService remoteMeasurementService) {
        this.connection = remoteServiceConnection2;
        this.service = remoteMeasurementService;
    }

    @Override
    public final void run() {
        // Locks the connection so the connecting flag and the connected check cannot interleave
        // with other code that locks the same object.
        synchronized(this.connection) {
            this.connection.connecting = false;
            // If the owner is already connected, only the flag is reset and the new service object
            // is dropped.
            if (!this.connection.owner.isConnected()) {
                this.connection.owner.getLogger().statusLog.log("Connected to remote service");
                InternalEventService internalEventService = this.connection.owner;
                RemoteMeasurementService service = this.service;
                internalEventService.checkState();
                // A null service throws NullPointerException here, before the owner's
                // remoteService is changed.
                Preconditions.checkNotNull(service);
                // Assigned before onConnected() and drainPending() so that both can use the new
                // service.
                internalEventService.remoteService = service;
                internalEventService.onConnected();
                internalEventService.drainPending();
            }
        }
    }
}
