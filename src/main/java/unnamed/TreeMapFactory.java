package unnamed;

import java.util.TreeMap;

/**
 * The factory argument is ignored; every call returns a new empty TreeMap.
 */
public class TreeMapFactory implements ObjectFactory {
    public TreeMapFactory(ConstructorFactory factory) {
    }

    @Override
    public Object create() {
        return new TreeMap();
    }
}
