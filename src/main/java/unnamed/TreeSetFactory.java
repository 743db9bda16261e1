/*
 * Gson object constructor that returns a new empty TreeSet on each call; it does not keep the
 * ConstructorConstructor argument.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.TreeSet;

public class TreeSetFactory implements ObjectConstructor {
    public TreeSetFactory(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public Object construct() {
        return new TreeSet();
    }
}
