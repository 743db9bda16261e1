/*
 * Opens an exposure of an ad unit on the tracker's worker thread. Nested starts of the same unit
 * are counted in exposureCounts, and the unit's first start time goes into exposureStartTimes,
 * which AdExposureEndTask later subtracts from.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.Map;

public final class AdExposureStartTask implements Runnable {
    public final AdTracker adTracker;
    public final String adUnitId;
    public final long timestamp;

    public AdExposureStartTask(AdTracker adTracker, String adUnitId, long j) {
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
        // Runs before the count lookup, so firstExposureTimeMs holds the start of the first of any
        // overlapping units.
        if (adTracker.exposureCounts.isEmpty()) {
            adTracker.firstExposureTimeMs = j;
        }
        Integer num = adTracker.exposureCounts.get(adUnitId);
        Map map;
        Number number;
        // A repeated start only raises the count; the original start time is kept.
        if (num != null) {
            map = adTracker.exposureCounts;
            number = num + 1;
        } else {
            // At most 100 distinct units are tracked; a new unit beyond that is dropped with a
            // warning and gets neither a count nor a start time.
            if (adTracker.exposureCounts.size() >= 100) {
                adTracker.logger().warning.log("Too many ads visible");
                return;
            } else {
                adTracker.exposureCounts.put(adUnitId, 1);
                map = adTracker.exposureStartTimes;
                number = j;
            }
        }
        // Each branch sets map and number: either the raised count, or the start time for a new
        // unit.
        map.put(adUnitId, number);
    }
}
