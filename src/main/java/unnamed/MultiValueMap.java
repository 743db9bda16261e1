/*
 * Groups values under keys in a LinkedHashMap of ArrayLists, so keys keep the order in which they
 * were first put, and each key's values keep their put order, duplicates included. asMap returns
 * the backing map itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A MultiValueMapping keeping each key's values in a list, in the order they were put.
 */
public class MultiValueMap<K, V> implements MultiValueMapping<K, V> {
    public final Map<K, Collection<V>> map = new LinkedHashMap<>();

    public static <K, V> MultiValueMap<K, V> create() {
        return new MultiValueMap<>();
    }

    /**
     * A key gets its list on its first put, and ArrayList.add returns true, so put returns true.
     */
    public boolean put(K key, V value) {
        Collection<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        return values.add(value);
    }

    /**
     * An empty iterable returns false and creates no entry for the key.
     */
    public boolean putAll(K key, Iterable<? extends V> values) {
        boolean changed = false;
        for (V value : values) {
            changed |= put(key, value);
        }
        return changed;
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        return map;
    }
}
