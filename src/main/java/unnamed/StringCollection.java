package unnamed;

import java.util.List;

/**
 * A read-only view of a list of strings; StringIterator walks it.
 */
public class StringCollection {
    public final List<String> strings;

    public StringCollection(List<String> strings) {
        this.strings = strings;
    }
}
