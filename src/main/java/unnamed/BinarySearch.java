package unnamed;

import android.os.Build;

import java.util.Arrays;

/**
 * The player library's search and value helpers under the name its pieces use.
 */
public final class BinarySearch {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private BinarySearch() {
    }

    public static boolean equal(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The big-endian int of a string's first four characters, e.g. "ID3" gives 0x00494433. */
    public static int getIntegerCodeForString(String string) {
        int result = 0;
        for (int i = 0; i < string.length(); i++) {
            result = (result << 8) | string.charAt(i);
        }
        return result;
    }

    /**
     * The index of the first element at or after value (of the first equal one when inclusive, of
     * the first greater one otherwise); array.length when none. With stayInBounds the result is
     * at most array.length - 1.
     */
    public static int searchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (index + 1 < array.length && array[index + 1] == value) {
                index++;
            }
            if (inclusive) {
                while (index > 0 && array[index - 1] == value) {
                    index--;
                }
            } else {
                index++;
            }
        }
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }
}
