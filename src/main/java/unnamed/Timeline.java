/*
 * Describes media as windows and periods, with EMPTY as the timeline that has none. Subclasses
 * report counts and fill Window2 and Period holders that the caller passes in, and the helpers
 * here overwrite those holders on each call. getNextWindowIndex and getNextIndex step through
 * windows according to a numeric mode. getPeriodPosition turns a window position into a period
 * index and an offset inside that period, and Period answers ad-group questions from its
 * AdPlaybackState.
 */
package unnamed;

import android.util.Pair;
import com.google.android.exoplayer2.util.Assertions;

public abstract class Timeline {
    /**
     * Has no windows or periods, so every lookup by index throws IndexOutOfBoundsException and
     * every lookup by id gives -1.
     */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window2 getWindowWithStart(int i, Window2 window2, boolean z, long j) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriod(int i, Period period, boolean z) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object obj) {
            return -1;
        }
    };

    public static final class Period {
        public AdPlaybackState adPlaybackState;
        public Object id;
        public long durationUs;
        public long positionInWindowUs;
        public int windowIndex;

        /**
         * Scans groups in order and returns the first one timed after the position that still has
         * unplayed ads. The scan stops at a Long.MIN_VALUE time, and that group's index is
         * returned, so only running off the end gives -1. For example, with times {5000,
         * MIN_VALUE} and position 6000, group 0 is passed over and 1 is returned.
         */
        public int getAdGroupIndexForPositionUs(long j) {
            AdPlaybackState adPlaybackState = this.adPlaybackState;
            int i = 0;
            while (true) {
                long[] jArr = adPlaybackState.adGroupTimesUs;
                if (i >= jArr.length) {
                    break;
                } else if (jArr[i] == Long.MIN_VALUE) {
                    break;
                } else if (j < jArr[i] && adPlaybackState.adGroups[i].hasUnplayedAds()) {
                    return i;
                } else {
                    i++;
                }
            }
            if (i < adPlaybackState.adGroupTimesUs.length) {
                return i;
            }
            return -1;
        }

        /**
         * Walks back from the last group to the latest one timed at or before the position,
         * skipping Long.MIN_VALUE times, and returns it only if it still has unplayed ads. For
         * example, with times {0, 10000} and position 7000, the result is 0 if group 0 has
         * unplayed ads, and -1 otherwise.
         */
        public int getAdGroupIndexAfterPositionUs(long j) {
            AdPlaybackState adPlaybackState = this.adPlaybackState;
            int length = adPlaybackState.adGroupTimesUs.length - 1;
            while (true) {
                if (length < 0) {
                    length = -1;
                    break;
                }
                long[] jArr = adPlaybackState.adGroupTimesUs;
                if (jArr[length] != Long.MIN_VALUE && jArr[length] <= j) {
                    break;
                }
                length--;
            }
            if (length >= 0 && adPlaybackState.adGroups[length].hasUnplayedAds()) {
                return length;
            }
            return -1;
        }

        public Period() {
            
        }

        /**
         * obj is ignored, and the ad groups reset to AdPlaybackState.NONE; returns this so calls can
         * chain.
         */
        public Period set(Object obj, Object obj2, int i, long j, long j2) {
            AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
            this.id = obj2;
            this.windowIndex = i;
            this.durationUs = j;
            this.positionInWindowUs = j2;
            this.adPlaybackState = adPlaybackState;
            return this;
        }

        public int getFirstAdIndexToPlay(int i) {
            AdPlaybackState.AdGroup adGroup = this.adPlaybackState.adGroups[i];
            return adGroup.getNextAdIndexToPlay(-1);
        }

        public long getAdGroupTimeUs(int i) {
            return this.adPlaybackState.adGroupTimesUs[i];
        }

        public long getAdDurationUs(int i, int i2) {
            AdPlaybackState.AdGroup adGroup = this.adPlaybackState.adGroups[i];
            // When count is -1, the durations array is not read and -9223372036854775807L is
            // returned; the rest of this class uses the same value as unset.
            if (adGroup.count != -1) {
                return adGroup.durationsUs[i2];
            }
            return -9223372036854775807L;
        }

        public boolean isAdAvailable(int i, int i2) {
            AdPlaybackState.AdGroup adGroup = this.adPlaybackState.adGroups[i];
            // An ad is unavailable when its group's count is -1 or its state is 0; any other state
            // counts as available.
            if (adGroup.count == -1 || adGroup.states[i2] == 0) {
                return false;
            }
            return true;
        }
    }

    public static final class Window2 {
        public int firstPeriodIndex;
        public boolean isDynamic;
        public int lastPeriodIndex;
        public boolean isSeekable;
        public long positionInFirstPeriodUs;
        public long defaultPositionUs;
        public long presentationStartTimeMs;
        public long windowStartTimeMs;

        public Window2() {
        }
    }

    public int getFirstWindowIndex() {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex() {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * i2 chooses the mode: 0 gives -1 after the last window, 1 repeats the same index, and 2 wraps
     * from the last window to the first; any other value throws IllegalStateException. For
     * example, with 3 windows, starting from 2, mode 0 gives -1 and mode 2 gives 0.
     */
    public int getNextIndex(int i, int i2, boolean z) {
        if (i2 == 0) {
            if (i == getLastWindowIndex()) {
                return -1;
            }
            return i + 1;
        } else if (i2 == 1) {
            return i;
        } else {
            if (i2 == 2) {
                if (i == getLastWindowIndex()) {
                    return getFirstWindowIndex();
                }
                return i + 1;
            }
            throw new IllegalStateException();
        }
    }

    public final Pair<Integer, Long> getPeriodPosition(Window2 window2, Period period, int i, long j) {
        return getPeriodPosition(window2, period, i, j, 0);
    }

    public abstract Period getPeriod(int i, Period period, boolean z);

    public final Period getPeriod(int i, Period period) {
        return getPeriod(i, period, false);
    }

    public abstract int getIndexOfPeriod(Object obj);

    public abstract Window2 getWindowWithStart(int i, Window2 window2, boolean z, long j);

    public final Window2 getWindow(int i, Window2 window2, boolean z) {
        return getWindowWithStart(i, window2, z, 0);
    }

    public final Window2 getWindow(int i, Window2 window2) {
        return getWindow(i, window2, false);
    }

    public abstract int getPeriodCount();

    public abstract int getWindowCount();

    public final boolean isEmpty() {
        // Emptiness is judged by the period count, not the window count.
        return getPeriodCount() == 0;
    }

    /**
     * Moves to the next period. Only when period i is the last of its window does the window step
     * by mode i2, landing on the next window's first period. For example, if a window holds
     * periods 3 to 5, starting from 4 gives 5, while starting from 5 gives the next window's first
     * period or -1. period and window2 are overwritten.
     */
    public final int getNextWindowIndex(int i, Period period, Window2 window2, int i2, boolean z) {
        int i3 = getPeriod(i, period, false).windowIndex;
        if (getWindow(i3, window2).lastPeriodIndex == i) {
            int nextIndex = getNextIndex(i3, i2, z);
            if (nextIndex == -1) {
                return -1;
            }
            return getWindow(nextIndex, window2).firstPeriodIndex;
        }
        return i + 1;
    }

    public final Pair<Integer, Long> getPeriodPosition(Window2 window2, Period period, int i, long j, long j2) {
        Assertions.checkIndex(i, 0, getPeriodCount());
        // Fills window2 in place, passing j2 on to getWindowWithStart.
        getWindowWithStart(i, window2, false, j2);
        // An unset position falls back to the window's default position; if that is unset too,
        // null is returned.
        if (j == -9223372036854775807L) {
            long j4 = window2.defaultPositionUs;
            if (j4 == -9223372036854775807L) {
                return null;
            }
            j = j4;
        }
        int i2 = window2.firstPeriodIndex;
        // The position measured from the start of the window's first period.
        long j5 = window2.positionInFirstPeriodUs + j;
        long j6 = getPeriod(i2, period, false).durationUs;
        // Subtracts whole period durations until the position falls inside a period, stopping at
        // an unset duration or at the window's last period, so the last period can receive a
        // position past its end. For example, with an offset of 0, a position of 7000 and
        // durations 5000 then 4000, the result is the next period at 2000.
        while (j6 != -9223372036854775807L && j5 >= j6 && i2 < window2.lastPeriodIndex) {
            j5 -= j6;
            i2++;
            j6 = getPeriod(i2, period, false).durationUs;
        }
        return Pair.create(Integer.valueOf(i2), Long.valueOf(j5));
    }
}
