/*
 * A List that accepts OnListChangedCallback registrations and removals; each callback has a single
 * onChanged hook that takes the list.
 */
package unnamed;

import java.util.List;

public interface ObservableList<T> extends List<T> {
	abstract class OnListChangedCallback<T extends ObservableList> {
		public abstract void onChanged(T objList);

	}

	void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback);

	void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback);
}
