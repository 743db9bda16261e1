package unnamed;

import android.os.SystemClock;

/**
 * The DefaultProvider.DEFAULT clock: the time since boot, from SystemClock.
 */
public final class DefaultProviderImpl implements DefaultProvider {

    /** Milliseconds since boot, sleep included. */
    public long getClockUs() {
        return SystemClock.elapsedRealtime();
    }
}
