/*
 * Iterates a map's entries, wrapping each entry whose value is a LazyField in a LazyFieldEntry and
 * passing others through unchanged; hasNext and remove go straight to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator<K> implements Iterator {
	public Iterator<Map.Entry<K, Object>> delegate;

	public LazyEntryIterator(Iterator<Map.Entry<K, Object>> delegate) {
		this.delegate = delegate;
	}

	@Override
	public final boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public final Object next() {
		Map.Entry entry = delegate.next();
		if (entry.getValue() instanceof LazyField) {
			return new LazyFieldEntry<>(entry, null);
		}
		return entry;
	}

	@Override
	public final void remove() {
		delegate.remove();
	}
}
