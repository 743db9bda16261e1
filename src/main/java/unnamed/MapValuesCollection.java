/*
 * Presents a map's values as a read-only collection backed by the map's entry set rather than a
 * copy. Size comes from the map, iteration and contains walk the entries, and indexed access goes
 * through the entry set's list view. On serialization the view is swapped for a SerializedValues
 * holding the map, which resolves back to map.values().
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection<K, V> extends ViewCollection<V> {

  public final EmptyMapProvider<K, V> map;

  public MapValuesCollection(EmptyMapProvider<K, V> map) {
    this.map = map;
  }

  @Override
  public int size() {
    return map.size();
  }

  @Override
  public boolean contains(Object o) {
    // Null is rejected at once; any other value is found by a linear scan of the values.
    return o != null && IteratorHelper.contains(iterator(), o);
  }

  @Override
  public AbstractListBase<V> iterator() {
    final Iterator<Map.Entry<K, V>> entries = map.entrySet().iterator();
    return IteratorViews.unmodifiable(new Iterator<V>() {
      @Override
      public boolean hasNext() {
        return entries.hasNext();
      }

      @Override
      public V next() {
        return entries.next().getValue();
      }
    });
  }

  @Override
  public boolean isPartialView() {
    return true;
  }

  @Override
  public ElementList<V> createAsList() {
    // Index i in the returned list is the value of entry i, so both follow the entry set's order.
    final ElementList<Map.Entry<K, V>> entryList = map.entrySet().asList();
    return new DelegatingList<V>() {
      @Override
      public ViewCollection<V> delegateCollection() {
        return MapValuesCollection.this;
      }

      @Override
      public V get(int index) {
        return entryList.get(index).getValue();
      }
    };
  }

  @Override
  public Object writeReplace() {
    return new SerializedValues<V>(map);
  }

  public static class SerializedValues<T> implements Serializable {

    public static final long serialVersionUID = 0;

    public final EmptyMapProvider<?, T> map;

    public SerializedValues(EmptyMapProvider<?, T> map) {
      this.map = map;
    }

    /**
     * Deserialization yields the map's own values view, not a new MapValuesCollection.
     */
    public Object readResolve() {
      return map.values();
    }
  }

}
