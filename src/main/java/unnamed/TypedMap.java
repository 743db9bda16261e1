/*
 * Declares a Map subtype that adds no members of its own.
 */
package unnamed;

import java.util.Map;

public interface TypedMap<K, V> extends Map<K, V> {
}
