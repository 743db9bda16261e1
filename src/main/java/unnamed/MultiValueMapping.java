package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A map holding several values per key; asMap shows each key with its values.
 */
public interface MultiValueMapping<K, V> {
    Map<K, Collection<V>> asMap();
}
