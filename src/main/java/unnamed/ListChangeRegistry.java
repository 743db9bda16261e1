package unnamed;

import java.util.ArrayList;

/**
 * The data-binding library's ListChangeRegistry (the library is not served): the callbacks an
 * ObservableArrayList tells of its changes. The app's ObservableList callback has only onChanged,
 * so inserts, removals and changes all reach it there.
 */
public class ListChangeRegistry {
    public final ArrayList<ObservableList.OnListChangedCallback> callbacks = new ArrayList<>();

    public void add(ObservableList.OnListChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void remove(ObservableList.OnListChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyChanged(list, start, count);
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyChanged(list, start, count);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onChanged(list);
        }
    }
}
