package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak key that stands for its throwable: equal to another key of the same throwable.
 */
public final class WeakKey extends WeakReference<Throwable> {
    public final int hash;

    public WeakKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        WeakKey other = (WeakKey) obj;
        return hash == other.hash && get() == other.get();
    }
}
