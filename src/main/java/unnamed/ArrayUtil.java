/*
 * Static helpers that compare and hash object arrays and long arrays, plus one that clones a
 * message's extension storage. Null arrays and empty arrays count as the same, and null elements
 * of object arrays are ignored. equalsObjects and hashCodeObjects skip nulls in the same way, so
 * arrays they call equal get the same hash. equalsLongs and hashCodeLongs likewise treat null and
 * empty as one case.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ArrayUtil {

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    static {
        Charset.forName("ISO-8859-1");
    }

    /**
     * Walks both arrays with separate indexes and skips nulls in each, so {a, null, b} equals {a,
     * b}, and a null array equals one holding only nulls.
     */
    public static boolean equalsObjects(final Object[] fields1, final Object[] fields2) {
        final int size1 = fields1 == null ? 0 : fields1.length;
        final int size2 = fields2 == null ? 0 : fields2.length;
        int index1 = 0;
        int index2 = 0;
        while (true) {
            // Skip null elements.
            while (index1 < size1 && fields1[index1] == null) {
                index1++;
            }
            while (index2 < size2 && fields2[index2] == null) {
                index2++;
            }

            final boolean isExhausted1 = index1 >= size1;
            final boolean isExhausted2 = index2 >= size2;

            if (isExhausted1 && isExhausted2) {
                return true;
            }
            // When one is exhausted but the other is not, the two arrays are not equal.
            if (isExhausted1 != isExhausted2) {
                return false;
            }
            // Neither field is null, compare them.
            if (!fields1[index1].equals(fields2[index2])) {
                return false;
            }
            index1++;
            index2++;
        }
    }

    /**
     * A null or empty first array matches only a null or empty second one; otherwise Arrays.equals
     * decides, and it returns false when the second array is null.
     */
    public static boolean equalsLongs(final long[] fields1, final long[] fields2) {
        if (fields1 == null || fields1.length == 0) {
            return fields2 == null || fields2.length == 0;
        }
        return Arrays.equals(fields1, fields2);
    }

    public static int hashCodeObjects(final Object[] fields) {
        int result = 0;
        final int size = fields == null ? 0 : fields.length;
        for (int i = 0; i < size; i++) {
            final Object element = fields[i];
            // Null elements add nothing, not even a multiplication by 31, so {a, null, b} and {a,
            // b} both hash to 31 * hash(a) + hash(b), matching equalsObjects.
            if (element != null) {
                result = 31 * result + element.hashCode();
            }
        }
        return result;
    }

    /**
     * Hash a set of longs.
     */
    public static int hashCodeLongs(final long[] fields) {
        int result = 0;
        if (fields != null && fields.length != 0) {
            // Arrays.hashCode of an empty array is 1, so this check makes both null and empty give
            // 0, as equalsLongs treats them as equal.
            result = Arrays.hashCode(fields);
        }
        return result;
    }

    /**
     * Clones the extensions of {@code message} onto {@code copy}.
     */
    public static void copyInto(ExtendableMessage message, ExtendableMessage copy) throws CloneNotSupportedException {
        // When the source has no extensions nothing is assigned, so copy keeps whatever extensions
        // it already had.
        if (message.extensions != null) {
            copy.extensions = (SparseObjectArray) message.extensions.clone();
        }
    }


    public static final Object EMPTY_LOCK = new Object();
}
