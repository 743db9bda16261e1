package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator over nothing: hasNext is always false.
 */
public final class DefaultIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
