/*
 * Defers one event to whichever thread runs it: the owner's handler is initialized first, then
 * given the event with the package info captured at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzk;

public final class ServiceEventTask implements Runnable {
    public final zzk packageInfo;
    public final zzfv event;
    public final MeasurementService owner;

    public ServiceEventTask(MeasurementService measurementService, zzfv event, zzk packageInfo) {
        this.owner = measurementService;
        this.event = event;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void run() {
        this.owner.handler.ensureInitialized();
        this.owner.handler.handleEvent(this.event, this.packageInfo);
    }
}
