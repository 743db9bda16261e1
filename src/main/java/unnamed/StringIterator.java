/*
 * Read-only iterator over the owner's strings, bound at construction to that collection's
 * iterator; it forwards hasNext and next, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public Iterator<String> iterator;
    public final StringCollection owner;

    public StringIterator(StringCollection owner) {
        this.owner = owner;
        this.iterator = this.owner.strings.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
