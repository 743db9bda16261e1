package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A {@link Map} that keeps up to a fixed number of entries sorted in a list
 * ({@link #mEntries}) and stores any further entries in an overflow
 * {@link java.util.TreeMap} ({@link #mOverflow}).
 *
 * @param <K> the type of keys maintained by this map.
 * @param <V> the type of mapped values.
 */
public class ArrayTreeMap<K extends Comparable<K>, V> extends AbstractMap {

    /**
     * The size limit of the {@link #mEntries} list.
     */
    public final int mArraySize;

    /**
     * Stores the sorted (key, value) tuples kept in the list part of this map.
     */
    public List<ArrayEntry> mEntries;

    /**
     * Stores (key, value) tuples that do not fit into {@link #mEntries} in a sorted
     * {@link java.util.TreeMap}.
     */
    public Map<K, V> mOverflow;

    /**
     * Descending view of {@link #mOverflow}.
     */
    public Map<K, V> mReverseOverflow;

    /**
     * Indicates whether or not this {@link ArrayTreeMap} instance has been made immutable.
     */
    public boolean mImmutable;

    /**
     * Caches the {@link EntrySetView} for {@link #entrySet()}.
     */
    public volatile EntrySetView mEntrySetView;

    /**
     * Creates a new, empty map whose list part holds up to {@code arraySize} entries.
     */
    @SuppressWarnings("unchecked")
    public static <FieldDescriptorType extends FieldKeyBound<FieldDescriptorType>>
    ArrayTreeMap<FieldDescriptorType, Object> create(int arraySize) {
        return new BoundedArrayTreeMap(arraySize);
    }

    /**
     * Starts with shared empty collections. putInternal and overflowMap swap in an ArrayList and a
     * TreeMap on the first write, so an unused map allocates nothing.
     */
    public ArrayTreeMap(int maxSize, BoundedArrayTreeMap marker) {
        mArraySize = maxSize;
        mEntries = Collections.emptyList();
        mOverflow = Collections.emptyMap();
        mReverseOverflow = Collections.emptyMap();
    }

    /**
     * Makes this map immutable, wrapping the non-empty overflow maps as unmodifiable.
     */
    public void makeImmutable() {
        // Repeat calls return here, so the overflow maps are never wrapped twice.
        if (mImmutable) {
            return;
        }

        // Every writer calls ensureMutable first, so the wrapped maps are only read after this
        // point.
        mOverflow = mOverflow.isEmpty() ? Collections.<K, V>emptyMap()
                : Collections.unmodifiableMap(mOverflow);
        mReverseOverflow = mReverseOverflow.isEmpty()
                ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(mReverseOverflow);

        mImmutable = true;
    }

    public static void assertMutable(ArrayTreeMap map) {
        map.ensureMutable();
    }

    /**
     * @return the (key, value) tuple at {@code mEntries[idx]}.
     */
    @SuppressWarnings("unchecked")
    public final Entry<K, V> entryAt(int idx) {
        return (Entry<K, V>) mEntries.get(idx);
    }

    /**
     * @return the number of (key, value) tuples stored in {@link #mEntries}.
     */
    public final int arrayEntryCount() {
        return mEntries.size();
    }

    /**
     * Performs a binary search of the {@link #mEntries} attempting to find the
     * position of k.
     *
     * Returns the zero-based position within {@link #mEntries} if k is found,
     * otherwise {@code -(insertionPoint + 1)}.
     */
    public final int binarySearch(K k) {
        int end = mEntries.size() - 1;
        if (end >= 0) {
            {
                // A key above the last list key returns without the loop. For example, with 3
                // entries it returns -(2 + 2) = -4, which is insertion point 3.
                int comparison = k.compareTo((K) mEntries.get(end).key);
                if (comparison > 0) {
                    return -(end + 2);
                } else if (comparison == 0) {
                    return end;
                }
            }
            int off = 0;
            while (off <= end) {
                int center = (off + end) / 2;
                int comparison = k.compareTo((K) mEntries.get(center).key);
                if (comparison < 0) {
                    end = center - 1;
                } else if (comparison > 0) {
                    off = center + 1;
                } else {
                    return center;
                }
            }
            // off is the insertion point. The result is negative even when off is 0, so callers
            // tell found from missing by the sign alone.
            return -(off + 1);
        } else {
            // An empty list gives insertion point 0.
            return -1;
        }
    }

    /**
     * Removes the entry at {@code idx} from {@code mEntries}, and if
     * {@link #mOverflow} is non-empty, its first entry is moved to
     * {@link #mEntries}.
     */
    public final V removeAt(int idx) {
        ensureMutable();
        V result = (V) mEntries.remove(idx).value;

        // The smallest overflow key is larger than every remaining list key, so appending it at
        // the end keeps the list sorted. It also keeps every list key below every overflow key,
        // which get and containsKey rely on.
        if (!mOverflow.isEmpty()) {
            Iterator<Entry<K, V>> it = overflowMap().entrySet().iterator();
            Entry<K, V> entry = it.next();
            mEntries.add(new ArrayEntry(this, entry.getKey(), entry.getValue()));
            it.remove();
        }
        return result;
    }

    @Override
    public V get(Object k) {
        Comparable key = (Comparable) k;
        int idx = binarySearch((K) key);
        if (idx >= 0) {
            return (V) mEntries.get(idx).value;
        } else {
            return mOverflow.get(key);
        }
    }

    /**
     * Asserts that this {@link ArrayTreeMap} is not immutable.
     */
    public final void ensureMutable() {
        if (mImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the overflowed elements of this {@link ArrayTreeMap} as a sorted
     * {@link Map}, switching the overflow storage to a {@link TreeMap} on first use.
     */
    @SuppressWarnings("unchecked")
    public final SortedMap<K, V> overflowMap() {
        ensureMutable();
        // The swap happens only while the overflow is empty, so no stored entry is dropped.
        // mReverseOverflow then becomes a live descending view of the same TreeMap.
        if (mOverflow.isEmpty() && !(mOverflow instanceof TreeMap)) {
            mOverflow = new TreeMap<K, V>();
            mReverseOverflow = ((TreeMap<K, V>) mOverflow).descendingMap();
        }
        return (SortedMap<K, V>) mOverflow;
    }

    /**
     * Returns an iterable, whether or not {@link #mOverflow} is empty.
     */
    @SuppressWarnings("unchecked")
    public final Iterable<Entry<K, V>> overflowEntries() {
        return mOverflow.isEmpty() ? (Iterable<Entry<K, V>>) (Iterable) ObjectSources.ITERABLE
                : mOverflow.entrySet();
    }

    public final V putInternal(K k, V v) {
        ensureMutable();
        int idx = binarySearch(k);
        if (idx >= 0) {
            ArrayEntry entry = mEntries.get(idx);

            entry.owner.ensureMutable();
            final V result = (V) entry.value;
            entry.value = v;

            return result;
        } else {
            ensureMutable();
            // The shared empty list is replaced on the first insert, with capacity mArraySize.
            if (mEntries.isEmpty() && !(mEntries instanceof ArrayList)) {
                mEntries = new ArrayList<ArrayEntry>(mArraySize);
            }

            // Turns the search result back into an insertion point. For example, -4 becomes 3.
            idx = -(idx + 1);
            // A key that would land at or past the list limit is larger than every key in a full
            // list. It goes straight to the overflow map and the list stays unchanged.
            if (idx >= mArraySize) {
                return overflowMap().put(k, v);
            }

            // The list is full: its last entry moves to the overflow map.
            if (mEntries.size() == mArraySize) {
                // The removed entry holds the largest list key, so it becomes the smallest
                // overflow key and the list-below-overflow ordering holds.
                ArrayEntry last = mEntries.remove(mArraySize - 1);
                overflowMap().put((K) last.key, (V) last.value);
            }
            mEntries.add(idx, new ArrayEntry(this, k, v));
            return null;
        }
    }

    @Override
    public Object put(Object key, Object value) {
        return putInternal((K) key, (V) value);
    }

    @Override
    public V remove(Object k) {
        ensureMutable();
        int idx = binarySearch((K) k);
        if (idx >= 0) {
            return removeAt(idx);
        } else if (mOverflow.isEmpty()) {
            return null;
        } else {
            return mOverflow.remove(k);
        }
    }

    @Override
    public void clear() {
        ensureMutable();

        if (!mEntries.isEmpty()) {
            mEntries.clear();
        }
        if (!mOverflow.isEmpty()) {
            mOverflow.clear();
        }
    }

    @Override
    public boolean containsKey(Object k) {
        Comparable key = (Comparable) k;
        return binarySearch((K) key) >= 0 || mOverflow.containsKey(key);
    }

    @Override
    public int size() {
        return arrayEntryCount() + mOverflow.size();
    }


    @SuppressWarnings("unchecked")
    @Override
    public Set<Entry<K, V>> entrySet() {
        // Created on the first call and reused after that.
        return mEntrySetView == null ? (mEntrySetView = new EntrySetView(this, null)) : mEntrySetView;
    }

    /**
     * Sums the hash codes of the list entries and adds the hash code of
     * {@link #mOverflow} when it is not empty.
     */
    @Override
    public int hashCode() {
        int result = 0;
        int size = arrayEntryCount();
        for (int i = 0; i < size; ++i) {
            result += mEntries.get(i).hashCode();
        }
        // A map's hashCode is the sum of its entry hashes, so the total is a sum over all entries.
        if (mOverflow.size() > 0) {
            result += mOverflow.hashCode();
        }
        return result;
    }

    /**
     * In addition to the normal {@link #equals(Object)} requirements
     * for {@link Map}s, this method provides for equality of two
     * {@link ArrayTreeMap}s based on the position of their data
     * elements.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ArrayTreeMap)) {
            return super.equals(object);
        }

        ArrayTreeMap that = (ArrayTreeMap) object;
        int thisSize = size();
        if (thisSize != that.size()) {
            return false;
        }
        int size = arrayEntryCount();
        // Equal sizes with different list counts split the entries differently, so only a full
        // entry-set comparison is valid.
        if (size != that.arrayEntryCount()) {
            return entrySet().equals(that.entrySet());
        }
        for (int i = 0; i < size; ++i) {
            if (!entryAt(i).equals(that.entryAt(i))) {
                return false;
            }
        }
        // Equal list counts and equal totals mean equal overflow sizes, and a nonzero overflow
        // only when size differs from thisSize.
        if (size != thisSize) {
            return mOverflow.equals(that.mOverflow);
        }
        return true;
    }
}
