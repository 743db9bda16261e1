/*
 * Removes one user property when run, through the controller of the owning MeasurementService.
 * After ensureStarted, lock and checkInitialized, nothing happens unless metadata.b or metadata.r
 * is non-empty. If metadata.h is false, only removeProperty runs. Otherwise removeProperty and the
 * database delete for metadata.a and property.b run inside one transaction, with a log line before
 * and after.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzk;

public final class UserPropertyRemovalTask implements Runnable {
    public final MeasurementService owner;
    public final zzfv appInfo;
    public final zzk appMetadata;

    @Override
    public final void run() {
        this.owner.controller.ensureStarted();
        MeasurementController controller = this.owner.controller;
        zzfv property = this.appInfo;
        zzk metadata = this.appMetadata;
        controller.lock();
        controller.checkInitialized();
        if (!TextUtils.isEmpty(metadata.b) || !TextUtils.isEmpty(metadata.r)) {
            if (!metadata.h) {
                controller.removeProperty(metadata);
                return;
            }
            controller.services.getLogger().info.log("Removing user property", controller.services.getFormatter().format(property.b));
            controller.getDatabase().beginTransaction();
            try {
                controller.removeProperty(metadata);
                controller.getDatabase().deleteUserProperty(metadata.a, property.b);
                controller.getDatabase().setTransactionSuccessful();
                controller.services.getLogger().info.log("User property removed", controller.services.getFormatter().format(property.b));
            } finally {
                // endTransaction sits in finally so the transaction is closed even if a step
                // throws; setTransactionSuccessful is reached only after both removals succeed.
                controller.getDatabase().endTransaction();
            }
        }
    }

    public UserPropertyRemovalTask(MeasurementService service, zzfv property, zzk metadata) {
        this.owner = service;
        this.appInfo = property;
        this.appMetadata = metadata;
    }
}
