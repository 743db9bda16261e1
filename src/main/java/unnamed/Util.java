package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * The player library's small helpers under the name its pieces use: the platform's SDK level,
 * equality, ceiling division, clamping and lower-casing.
 */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /** Rounds up, e.g. 10 / 4 gives 3. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Lower case whatever the default locale; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
