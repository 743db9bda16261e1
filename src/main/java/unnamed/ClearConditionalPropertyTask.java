/*
 * Records that a conditional user property has been cleared, as a Runnable for the measurement
 * service. It initializes the service and checks the thread, then validates the property. When
 * collection is disabled, it only logs a warning. Otherwise it builds the property's expiry event
 * and a record of the name with 0L and null values. It then inserts the record into the event
 * store.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzo;

public final class ClearConditionalPropertyTask implements Runnable {

    public final ServiceOwner service;
    public final AppMeasurement.ConditionalUserProperty property;

    @Override
    public final void run() {
        ServiceOwner inputService = this.service;
        // Initialization comes before the thread check and before any storage access below.
        inputService.ensureInitialized();
        inputService.checkThread();
        Preconditions.checkNotNull(this.property);
        Preconditions.checkNotEmpty(this.property.mName);
        // With collection disabled, nothing is stored and only the warning is logged.
        if (!inputService.config.isEnabled()) {
            inputService.getLogger().warningLog.warn("Conditional property not cleared since collection is disabled");
        } else {
            zzfv controlParams = new zzfv(this.property.mName, 0L, null, null);
            zzag event;
            try {
                event = inputService.getConditionalStorage().createEvent(this.property.mAppId, this.property.mExpiredEventName, this.property.mExpiredEventParams, this.property.mOrigin, this.property.mCreationTimestamp);
            } catch (IllegalArgumentException iae) {
                return;
            }

            // Carries the property's app ID, origin, timing and trigger data, together with the
            // expiry event built above.
            zzo propInfo = new zzo(this.property.mAppId, this.property.mOrigin, controlParams, this.property.mCreationTimestamp, this.property.mActive, this.property.mTriggerEventName, null, this.property.mTriggerTimeout, null, this.property.mTimeToLive, event);
            inputService.getEventStore().insert(propInfo);
        }
    }

    public ClearConditionalPropertyTask(ServiceOwner service, AppMeasurement.ConditionalUserProperty property) {
        this.service = service;
        this.property = property;
    }
}
