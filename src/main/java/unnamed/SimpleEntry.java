/*
 * Map.Entry with a key fixed at construction and a value that can be replaced through setValue.
 */
package unnamed;

import java.util.Map;

public class SimpleEntry<K, V> implements Map.Entry<K, V> {
  public final K key;

  public V value;

  public SimpleEntry(K key, V value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public K getKey() {
    return key;
  }

  @Override
  public V getValue() {
    return value;
  }

  /**
   * Returns the value just stored rather than the one it replaced.
   */
  @Override
  public V setValue(V value) {
    this.value = value;
    return this.value;
  }
}
