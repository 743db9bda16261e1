package unnamed;

import java.util.Iterator;

/**
 * The iterable of nothing: each iterator it gives is empty.
 */
public final class DefaultIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new DefaultIterator();
    }
}
