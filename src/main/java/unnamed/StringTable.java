package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The strings of a chain of name/value nodes, each kept once, and the chain itself (head to
 * tail, each ChainNode linking itself on).
 */
public class StringTable {
    public ChainNode head;
    public ChainNode tail;
    public final List<String> strings = new ArrayList<>();
    public final Map<String, Integer> indexes = new HashMap<>();

    /**
     * The index of the string in the table, added at the end the first time; -1 for null.
     */
    public int stringIndex(String s) {
        if (s == null) {
            return -1;
        }
        Integer index = indexes.get(s);
        if (index == null) {
            index = strings.size();
            strings.add(s);
            indexes.put(s, index);
        }
        return index;
    }
}
