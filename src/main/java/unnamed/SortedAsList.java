/*
 * List view over an indexed sorted set. Lookups use the set's own indexOf and are confirmed with
 * equals, and sublists are wrapped again as sorted sets with the same comparator, so they keep
 * these ordered lookups.
 */
package unnamed;

import java.util.Comparator;

/**
 * List view of a sorted set that finds elements through the set's ordering.
 *
 * @param <E> type of list elements
 */
public final class SortedAsList<E> extends WrappedAsList<E> implements OrderedIterable<E> {
	public SortedAsList(IndexedSortedSet<E> delegate, FrozenList<E> asList) {
		super(delegate, asList);
	}

	@Override public IndexedSortedSet<E> delegateCollection() {
		return (IndexedSortedSet<E>) super.delegateCollection();
	}

	@Override public Comparator<? super E> comparator() {
		return delegateCollection().comparator();
	}

	@Override public int indexOf(Object target) {
		int index = delegateCollection().indexOf(target);
		// A set position counts only if the element there equals the target; -1 from the set stays
		// -1.
		return (index >= 0 && get(index).equals(target)) ? index : -1;
	}

	@Override public int lastIndexOf(Object target) {
		// Gives the same result as indexOf, so one position per element is assumed.
		return indexOf(target);
	}

	@Override public boolean contains(Object target) {
		return indexOf(target) >= 0;
	}

	@Override public FrozenList<E> subListUnchecked(int fromIndex, int toIndex) {
		return new ListBackedSortedSet<E>(super.subListUnchecked(fromIndex,
				toIndex),
				comparator()).asList();
	}
}
