package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/**
 * Adjusts and offsets timestamps. MPEG-2 TS presentation timestamps are represented with a
 * 90000 Hz clock; this class converts them to microseconds and applies an offset so that the
 * first adjusted sample gets the configured timestamp.
 */
public final class TimestampAdjuster {
    /**
     * First sample timestamp value indicating that no offset should be applied.
     */
    public static final long DO_NOT_OFFSET = Long.MAX_VALUE;

    /**
     * Marker for "no timestamp yet". Inputs equal to it pass through unadjusted.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * PTS values are 33 bits wide, so they wrap every 2^33 ticks, about 26.5 hours at 90 kHz.
     */
    private static final long MAX_PTS = 8589934592L; // 2^33
    private static final long MPEG_CLOCK_RATE = 90000L;
    private static final long MICROS_PER_SECOND = 1000000L;

    /**
     * Holds the last input time in microseconds, not 90 kHz ticks, so the wraparound code converts
     * it back. volatile lets the unsynchronized checks see the value written under the lock.
     */
    public volatile long lastPts;
    public long firstSample;
    public long timeOffsetUs;

    /**
     * @param firstSampleTimestampUs The desired value for the first adjusted sample timestamp in
     *     microseconds. May be {@link #DO_NOT_OFFSET} to indicate that an offset should not be
     *     applied.
     */
    public TimestampAdjuster(long firstSampleTimestampUs) {
        lastPts = TIME_UNSET;
        setFirstSampleUs(firstSampleTimestampUs);
    }

    /**
     * Converts MPEG-2 TS presentation timestamp to microseconds.
     *
     * @param pts The MPEG-2 TS presentation timestamp in 90 kHz units.
     * @return The time in microseconds.
     */
    public static long ptsToUs(long pts) {
        // Multiplying before dividing keeps precision. For example, 90000 ticks give 1000000 us,
        // and 1 tick gives 11 us after truncation.
        return pts * MICROS_PER_SECOND / MPEG_CLOCK_RATE;
    }

    /**
     * Converts microseconds to MPEG-2 TS presentation timestamp.
     *
     * @param us The time in microseconds.
     * @return The MPEG-2 TS presentation timestamp in 90 kHz units.
     */
    public static long usToPts(long us) {
        return us * MPEG_CLOCK_RATE / MICROS_PER_SECOND;
    }

    /**
     * Returns the configured value for the first adjusted sample timestamp, in microseconds.
     */
    public long getFirstSampleUs() {
        return firstSample;
    }

    /**
     * Returns the offset that is added to microsecond media timestamps to give the corresponding
     * adjusted sample timestamps, 0 if no offset is applied, or an unset value if no timestamp has
     * been adjusted yet.
     */
    public long getCurrentTimeUs() {
        return firstSample == DO_NOT_OFFSET ? 0
                : (lastPts == TIME_UNSET ? TIME_UNSET : timeOffsetUs);
    }

    /**
     * Blocks the calling thread until the first timestamp has been adjusted.
     *
     * @throws InterruptedException If the thread is interrupted.
     */
    public synchronized void awaitFirstSample() throws InterruptedException {
        while (lastPts == TIME_UNSET) {
            wait();
        }
    }

    /**
     * Adjusts a PTS value to the corresponding time in microseconds.
     * <p>
     * Handling of PTS wraparound is included.
     *
     * @param pts90Khz   The PTS value at 90Khz.
     * @return The adjusted timestamp in microseconds.
     */
    public long adjustTsTimestamp(long pts90Khz) {
        if (pts90Khz == TIME_UNSET) {
            return TIME_UNSET;
        }

        // Handle wraparound once a previous timestamp is known
        if (lastPts != TIME_UNSET) {
            // The wrap count for the current PTS may be closestWrapCount or (closestWrapCount - 1),
            // and we need to snap to the one closest to lastPts.
            long lastPts90Khz = lastPts * 90000 / MICROS_PER_SECOND;
            // Example: lastPts90Khz = 2^33 - 1000 gives closestWrapCount 1. A new pts of 500
            // yields below = 500 and above = 2^33 + 500. Above is only 1500 ticks away, so it wins
            // and time keeps rising across the wrap.
            long closestWrapCount = (lastPts90Khz + (MAX_PTS / 2)) / MAX_PTS;
            long ptsWrapBelow = pts90Khz + (MAX_PTS * (closestWrapCount - 1));
            long ptsWrapAbove = pts90Khz + (MAX_PTS * closestWrapCount);
            // On a tie the higher candidate is chosen.
            pts90Khz =
                    Math.abs(ptsWrapBelow - lastPts90Khz) < Math.abs(ptsWrapAbove - lastPts90Khz)
                            ? ptsWrapBelow
                            : ptsWrapAbove;
        }
        // Calculate the corresponding timestamp.
        long timeUs = pts90Khz * MICROS_PER_SECOND / 90000;

        return adjustTimestamp(timeUs);
    }



    /**
     * Offsets a timestamp in microseconds.
     *
     * @param timeUs The timestamp in microseconds.
     * @return The offset timestamp.
     */
    public long adjustTimestamp(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        // Handle the first sample timestamp.
        if (lastPts == TIME_UNSET) {
            if (firstSample != DO_NOT_OFFSET) {
                // If the first sample timestamp wasn't DO_NOT_OFFSET.
                timeOffsetUs = firstSample - timeUs;
            }
            // Setting lastPts under the lock and calling notifyAll wakes threads blocked in
            // awaitFirstSample.
            synchronized (this) {
                lastPts = timeUs; // Signal that this instance is initialized.
                notifyAll();
            }
        } else {
            lastPts = timeUs;
        }
        // With DO_NOT_OFFSET, timeOffsetUs is never assigned and stays 0, so times pass through
        // unchanged.
        return timeUs + timeOffsetUs;
    }

    /**
     * Sets the initial sample time of firstSampleTimestampUs microseconds; only allowed before
     * the first timestamp has been adjusted.
     *
     * @param firstSampleTimestampUs The desired value for the first adjusted sample timestamp in
     *     microseconds. May be {@link #DO_NOT_OFFSET} to indicate that an offset should not be
     *     applied.
     */
    public synchronized void setFirstSampleUs(long firstSampleTimestampUs) {
        // Once a timestamp has been adjusted the offset is fixed, so changing the first sample
        // afterwards fails this check.
        Assertions.checkState(lastPts == TIME_UNSET);
        firstSample = firstSampleTimestampUs;
    }

}
