/*
 * Mutable holder for a list of adapter entries, initially an empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public List<AdapterEntry> items = new ArrayList<>();
}
