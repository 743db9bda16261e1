/*
 * Runnable that sends a screen's timestamp, class name (from name), friendly name (from path) and
 * the app's package name to the measurement service, then calls markScreenReported on the host.
 * With no service it logs a warning and returns. A RemoteException is logged as a warning, and the
 * host is not marked.
 */
package unnamed;

import android.os.RemoteException;

public final class ScreenReportTask implements Runnable {

    public final FileEntry screenInfo;

    public final TaskHost service;

    public ScreenReportTask(TaskHost s, FileEntry screen) {
        service = s;
        screenInfo = screen;
    }

    @Override
    public final void run() {
        final MeasurementServiceInterface measurementService = service.measurementService;

        if (measurementService == null) {
            service.getLogger().warn.log("Failed to send current screen to service");
            return;
        }

        try {
            final long timestampUsec;
            final String screenClassName;
            final String screenFriendlyName;
            final String packageName;

            // A null screenInfo still sends a report, with timestamp 0 and null class and friendly
            // names.
            if (screenInfo == null) {
                timestampUsec = 0;
                screenClassName = null;
                screenFriendlyName = null;
                packageName = service.host.context.getPackageName();
            } else {
                timestampUsec = screenInfo.timestamp;
                screenClassName = screenInfo.name;
                screenFriendlyName = screenInfo.path;
                packageName = service.host.context.getPackageName();
            }

            measurementService.reportScreen(timestampUsec, screenClassName, screenFriendlyName, packageName);

            service.markScreenReported();
        } catch (final RemoteException remoteException) {
            service.getLogger().warn.log("Failed to send current screen to the service", remoteException);
        }
    }
}
