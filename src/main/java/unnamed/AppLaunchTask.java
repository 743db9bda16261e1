/*
 * Sends app-launch data to a remote measurement service held by the owning host. It then passes
 * the same data to the host's sendData and signals completion through onAppLaunchSent.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzk;

public final class AppLaunchTask implements Runnable {
    public final ClientDatabase host;
    public final zzk appLaunchInfo;

    @Override
    public final void run() {
        RemoteMeasurementService service = this.host.service;
        // With no service connected, the data is dropped and logged, not queued.
        if (service == null) {
            this.host.getLogger().errorLog.log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            service.sendAppLaunch(this.appLaunchInfo);
            this.host.sendData(service, null, this.appLaunchInfo);
            this.host.onAppLaunchSent();
        } catch (RemoteException e) {
            this.host.getLogger().errorLog.log("Failed to send app launch to the service", e);
        }
    }

    public AppLaunchTask(ClientDatabase owner, zzk appLaunchInfo) {
        this.host = owner;
        this.appLaunchInfo = appLaunchInfo;
    }
}
