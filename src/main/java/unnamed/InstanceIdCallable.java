/*
 * Returns the app instance id for appInfo when called. If the service config enables appInfo's
 * key, the app info is loaded through loadAppInfo; otherwise it is read from the store. When no
 * app info is found, it logs a warning and returns null instead of throwing.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzk;

import java.util.concurrent.Callable;

public final class InstanceIdCallable implements Callable {
    public final zzk appInfo;
    public final MeasurementController service;

    public InstanceIdCallable(MeasurementController measurementController, zzk appInfo) {
        this.service = measurementController;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() throws Exception {
        AppMetadata appMetadata;
        if (this.service.manager.config.isEnabled(this.appInfo.a)) {
            appMetadata = this.service.loadAppInfo(this.appInfo);
        } else {
            appMetadata = this.service.getStore().getAppInfo(this.appInfo.a);
        }
        if (appMetadata != null) {
            return appMetadata.getAppInstanceId();
        }
        this.service.getLog().warning.log("App info was null when attempting to get app instance id");
        return null;
    }
}
