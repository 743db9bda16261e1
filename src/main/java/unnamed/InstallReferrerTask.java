/*
 * When run, reads the install referrer reporter from the target ComponentContext and, if it is
 * null, logs that through the MeasurementLog channel. Otherwise it checks that the reporter's
 * service is ready, then reports the package name from that service's context.
 */
package unnamed;

public final class InstallReferrerTask implements Runnable {
    public final MeasurementLog context;
    public final ComponentContext target;

    @Override
    public final void run() {
        ComponentContext componentContext = this.target;
        if (componentContext.installReferrerReporter == null) {
            this.context.logChannel.log("Install Referrer Reporter is null");
        } else {
            componentContext.installReferrerReporter.service.checkReady();
            componentContext.installReferrerReporter.report(componentContext.installReferrerReporter.service.context.getPackageName());
        }
    }

    public InstallReferrerTask(ComponentContext componentContext, MeasurementLog measurementLog) {
        this.target = componentContext;
        this.context = measurementLog;
    }
}
