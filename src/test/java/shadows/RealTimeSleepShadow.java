package shadows;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Robolectric's SystemClock with a sleep that takes time, as on a device: Robolectric's own
 * (ShadowPausedSystemClock.sleep) returns at once and moves the shared clock on instead, so the
 * players' 10 ms polling loops run their clock, and the main looper's delayed work, thousands of
 * times faster than a device does. This sleep waits for real, then moves the clock on by the time
 * that passed since the sleep began, never past it, so threads sleeping side by side do not add up.
 * Given to the tests that need it with @Config(shadows = RealTimeSleepShadow.class).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealTimeSleepShadow extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long ms) {
        long from = SystemClock.uptimeMillis();
        long start = System.nanoTime();
        boolean interrupted = false;
        for (long left = ms; left > 0; left = ms - (System.nanoTime() - start) / 1_000_000) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true; // as SystemClock.sleep: sleeps on, then keeps the interrupt
            }
        }
        synchronized (RealTimeSleepShadow.class) {
            long behind = from + (System.nanoTime() - start) / 1_000_000 - SystemClock.uptimeMillis();
            if (behind > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        }
        if (interrupted) Thread.currentThread().interrupt();
    }
}
