/*
 * Applies one Animatable call to every part of a varargs array. The array and its elements are the
 * caller's, and nothing is kept between calls.
 */
package unnamed;

import android.graphics.drawable.Animatable;

/**
 * Starting, stopping and asking about several animated parts at once.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean isAnyRunning(Animatable... parts) {
        // A null array means no parts: isAnyRunning returns false and the others do nothing; a
        // null element still throws NullPointerException.
        if (parts != null) {
            for (Animatable part : parts) {
                // Stops at the first running part, so later parts are not asked.
                if (part.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void startAll(Animatable... parts) {
        if (parts != null) {
            for (Animatable part : parts) {
                part.start();
            }
        }
    }

    public static void stopAll(Animatable... parts) {
        if (parts != null) {
            for (Animatable part : parts) {
                part.stop();
            }
        }
    }
}
