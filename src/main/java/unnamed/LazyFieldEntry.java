/*
 * Map entry view over an entry whose values are LazyField holders. Reads unwrap the holder's
 * value, and writes replace the value inside the holder, not in the map.
 */
package unnamed;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    /**
     * The second argument is not used.
     */
    public LazyFieldEntry(Map.Entry entry, Object access) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyField lazyField = (LazyField) this.entry.getValue();
        if (lazyField != null) {
            return lazyField.value;
        }
        return null;
    }

    @Override
    public final Object setValue(Object value) {
        // Clears the holder's cached field, stores the new message and returns the previous one; a
        // non-message value throws IllegalArgumentException.
        if (value instanceof SerializableMessage) {
            LazyValueHolder holder = (LazyField) this.entry.getValue();
            SerializableMessage message = (SerializableMessage) value;
            SerializableMessage previous = holder.value;
            holder.cached = null;
            holder.value = message;
            return previous;
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
