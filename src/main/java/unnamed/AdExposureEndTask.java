/*
 * Ends one exposure of an ad unit on the tracker's worker thread. It works with
 * AdExposureStartTask through the tracker's shared exposureCounts, exposureStartTimes and
 * firstExposureTimeMs. Each run lowers the unit's open count. When the count reaches zero, the
 * unit's elapsed time is logged, and when no unit remains open, the time since the first exposure
 * is logged as well.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class AdExposureEndTask implements Runnable {
    public final AdTracker adTracker;
    public final String adUnitId;
    /**
     * Time the exposure ended, in the same units as the start times it is subtracted from.
     */
    public final long timestamp;

    public AdExposureEndTask(AdTracker adTracker, String adUnitId, long j) {
        this.adTracker = adTracker;
        this.adUnitId = adUnitId;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        AdTracker adTracker = this.adTracker;
        String adUnitId = this.adUnitId;
        long j = this.timestamp;

        adTracker.executor.checkOnWorkerThread();
        adTracker.checkInitialized();
        Preconditions.checkNotEmpty(adUnitId);
        Integer num = adTracker.exposureCounts.get(adUnitId);
        if (num != null) {
            ScreenInfo screen = adTracker.getSession().currentScreen();
            Integer valueOf = Integer.valueOf(num - 1);
            // Only the last matching end closes the unit: with a count of 3, two ends store 2 then
            // 1, and only the third removes it.
            if (valueOf == 0) {
                adTracker.exposureCounts.remove(adUnitId);
                Long l = adTracker.exposureStartTimes.get(adUnitId);
                if (l == null) {
                    adTracker.logger().error.log("First ad unit exposure time was never set");
                } else {
                    // Elapsed time for this unit; for example, a start of 1000 and an end of 4500
                    // give 3500.
                    long longValue = j - l;
                    adTracker.exposureStartTimes.remove(adUnitId);
                    adTracker.logAdUnitExposure(adUnitId, longValue, screen);
                }
                // Checked after the removal, so the overall exposure closes only when this was the
                // last open unit.
                if (adTracker.exposureCounts.isEmpty()) {
                    long j2 = adTracker.firstExposureTimeMs;
                    if (j2 == 0) {
                        adTracker.logger().error.log("First ad exposure time was never set");
                    } else {
                        adTracker.logAdExposure(j - j2, screen);
                        // Zero marks that no exposure is in progress; the start task sets it again
                        // on the next start with no open units.
                        adTracker.firstExposureTimeMs = 0;
                    }
                }
            } else {
                adTracker.exposureCounts.put(adUnitId, valueOf.intValue());
            }
        } else {
            // An end for a unit with no count changes no state and only logs an error.
            adTracker.logger().error.log("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
        }
    }
}
