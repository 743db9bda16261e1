package unnamed;

import java.util.Iterator;

/**
 * An iterator that cannot remove: remove always throws, and since it is final, subclasses cannot
 * enable it.
 */
public abstract class AbstractListBase<E> implements Iterator<E> {

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
