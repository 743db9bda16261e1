/*
 * A Map that also lets callers register and unregister listener objects.
 */
package unnamed;

import java.util.Map;

public interface ListenableMap<K, V> extends Map<K, V> {

    void addListener(Listener<? extends ListenableMap<K, V>, K, V> listener);

    void removeListener(Listener<? extends ListenableMap<K, V>, K, V> listener);

    public abstract class Listener<T extends ListenableMap<K, V>, K, V> {
    }
}
