/*
 * An ArrayList that reports each insertion, removal and replacement made through its overridden
 * methods to registered list-change callbacks. Each report gives the position and count of the
 * affected elements. The registry is created with the list, and a notification is skipped whenever
 * the registry is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<T> extends ArrayList<T>
		implements ObservableList<T> {
	/**
	 * Transient, so it is null after Java deserialization. That is why notifications check for
	 * null and addOnListChangedCallback recreates it.
	 */
	public transient ListChangeRegistry callbacks = new ListChangeRegistry();

	@Override
	public void add(int location, T object) {
		super.add(location, object);
		if (callbacks != null) {
			callbacks.notifyInserted(this, location, 1);
		}
	}

	@Override
	public boolean add(T object) {
		super.add(object);
		// The new element is the last one, so its position is size() - 1.
		notifyInserted(size() - 1, 1);
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends T> collection) {
		boolean result = super.addAll(location, collection);
		if (result) {
			// Notified only when something was added, using the collection's size as the count.
			int size = collection.size();
			if (callbacks != null) {
				callbacks.notifyInserted(this, location, size);
			}
		}
		return result;
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		int oldSize = size();
		boolean added = super.addAll(collection);
		if (added) {
			// The count is the growth in size: a list of 3 that gains 2 elements reports position
			// 3, count 2.
			notifyInserted(oldSize, size() - oldSize);
		}
		return added;
	}

	@Override
	public void addOnListChangedCallback(ObservableList.OnListChangedCallback callback) {
		if (callbacks == null) {
			callbacks = new ListChangeRegistry();
		}
		callbacks.add(callback);
	}

	@Override
	public void clear() {
		int oldSize = size();
		super.clear();
		// Clearing an empty list sends nothing; otherwise one removal starting at 0 covers all old
		// elements.
		if (oldSize != 0) {
			notifyRemoved(0, oldSize);
		}
	}

	public final void notifyInserted(int location, int count) {
		if (callbacks != null) {
			callbacks.notifyInserted(this, location, count);
		}
	}

	public final void notifyRemoved(int location, int count) {
		if (callbacks != null) {
			callbacks.notifyRemoved(this, location, count);
		}
	}

	@Override
	public T remove(int location) {
		T removed = super.remove(location);
		if (callbacks != null) {
			callbacks.notifyRemoved(this, location, 1);
		}
		return removed;
	}

	@Override
	public boolean remove(Object object) {
		int index = indexOf(object);
		if (index >= 0) {
			// Goes through remove(int) so the removal is reported once, at the first equal element
			// found by indexOf.
			remove(index);
			return true;
		}
		return false;
	}

	@Override
	public void removeOnListChangedCallback(ObservableList.OnListChangedCallback callback) {
		if (callbacks != null) {
			callbacks.remove(callback);
		}
	}

	@Override
	public void removeRange(int start, int end) {
		super.removeRange(start, end);
		// end is exclusive, so start 2 and end 5 report 3 removed elements from position 2.
		int removeCount = end - start;
		if (callbacks != null) {
			callbacks.notifyRemoved(this, start, removeCount);
		}
	}

	@Override
	public T set(int location, T object) {
		T removed = super.set(location, object);
		if (callbacks != null) {
			// A replacement is reported as a change of one element, not as a removal plus an
			// insertion.
			callbacks.notifyChanged(this, location, 1);
		}
		return removed;
	}
}
