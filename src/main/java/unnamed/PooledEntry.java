package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry that is reused through a shared pool.
 * <p/>
 * next is null on retrieval from the pool, and
 * data is null once the entry is recycled.
 */
public final class PooledEntry {
    /**
     * Shared free list; every access synchronizes on the list itself.
     */
    public static final List<PooledEntry> POOL = new ArrayList<PooledEntry>();

    public Object data;

    public RegistrationKey type;

    public PooledEntry next;

    /**
     * Takes an entry from the pool, or creates one when the pool is empty.
     */
    public static PooledEntry obtain(RegistrationKey type, Object data) {
        synchronized (POOL) {
            if (POOL.size() > 0) {
                // Takes the most recently recycled entry.
                PooledEntry n = POOL.remove(POOL.size() - 1);
                n.data = data;
                n.type = type;
                n.next = null;
                return n;
            }
        }
        return new PooledEntry(data, type);
    }

    /**
     * Clears the entry and returns it to the pool while the pool holds fewer than 10000 entries.
     */
    public static void recycle(PooledEntry me) {
        // Fields are cleared before pooling so a pooled entry holds no references. Entries past
        // the limit are left for garbage collection.
        me.data = null;
        me.type = null;
        me.next = null;
        synchronized (POOL) {
            if (POOL.size() < 10000) {
                POOL.add(me);
            }
        }
    }

    public PooledEntry(Object data, RegistrationKey type) {
        this.data = data;
        this.type = type;
    }

}
