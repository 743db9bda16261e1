/*
 * Gson object constructor that returns a new empty TreeMap on every call, so keys stay in natural
 * order and must be Comparable.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.TreeMap;

public class TreeMapFactory implements ObjectConstructor {
    public TreeMapFactory(ConstructorConstructor factory) {
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }
}
