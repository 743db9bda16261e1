package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves values between int arrays and lists of Integer (the lists the request builders fill).
 */
public class ByteListConverter {

    /** A new list holding the array's values; changing the list leaves the array as it was. */
    public static List<Integer> toByteList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int v : values) list.add(v);
        return list;
    }

    /** The list's values (Integers, or the Bytes the request builders add among them) as an int array. */
    public static int[] toIntArray(List list) {
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) values[i] = ((Number) list.get(i)).intValue();
        return values;
    }

    public static int[] arrayListToIntArray(List list) {
        return toIntArray(list);
    }

    public static int[] convert(List list) {
        return toIntArray(list);
    }

    /** Node ids as the int array the group requests take. */
    public static int[] toIdString(List<Integer> ids) {
        return toIntArray(ids);
    }
}
