package unnamed;

import java.lang.reflect.Array;

public final class ArrayUtils {

    /** Note: This is not a const value, it can be modified. */
    public static final Object[] EMPTY_ARRAY = new Object[]{};

    /**
     * Creates an array of the runtime component type of ref, not of T's erasure, so a String[] ref
     * yields a String[]. ref must be non-null.
     */
    public static <T> T[] newArrayLike(T[] ref, int newSize) {
        return (T[]) Array.newInstance(ref.getClass().getComponentType(), newSize);
    }

    public static Object requireNonNullAt(Object o, int index) {
        if (o == null) {
            throw new NullPointerException(LogUtils.buildString(20, "at index ", index));
        }
        return o;
    }

    /**
     * @param array needs an array of valid elements
     * @param index index of first element to swap
     * @param index2 index of second element to swap
     */
    public static void swap(Object[] array, int index, int index2) {
        Object tmp = array[index];
        array[index] = array[index2];
        array[index2] = tmp;
    }

    /**
     * Each vararg must be non-null. The first null throws a NullPointerException that names its
     * index.
     */
    public static Object[] requireAllNonNull(Object... varargs) {
        return checkNonNullElements(varargs, varargs.length);
    }

    /**
     * A smaller newSize truncates and a larger one leaves the tail null. For example, length 3
     * with newSize 5 copies 3 elements and leaves 2 nulls.
     */
    public static <T> T[] copyOf(T[] array, int newSize) {
        T[] copy = newArrayLike(array, newSize);
        System.arraycopy(array, 0, copy, 0, Math.min(array.length, newSize));
        return copy;
    }

    /**
     * Verifies that the first {@code length} fields of the {@code array} are non-null. Throws a
     * {@link NullPointerException} otherwise.
     *
     * @param array the array to check
     * @param length the length of the array (&lt;= array.length)
     * @return the array itself, for inline assignment of arrays
     */
    public static Object[] checkNonNullElements(Object[] array, int length) {
        // Slots at or past length are not checked. A length above array.length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            requireNonNullAt(array[i], i);
        }
        return array;
    }
}
