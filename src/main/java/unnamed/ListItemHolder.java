/*
 * Holds a mutable collection of Flag items, created as an empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ListItemHolder {
    public final Collection<Flag> items = new ArrayList<>();

    public ListItemHolder() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
