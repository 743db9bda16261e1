package unnamed;

import java.util.TreeSet;

public class TreeSetFactory implements ObjectConstructor {
    public TreeSetFactory(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public Object create() {
        // A raw TreeSet uses natural ordering, so added elements must be Comparable or add throws
        // ClassCastException.
        return new TreeSet();
    }
}
