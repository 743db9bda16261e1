package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A random-access {@link List} that can produce a copy of itself with a given capacity.
 */
public interface ProtobufList<E> extends List<E>, RandomAccess {
    /**
     * Returns a copy of this list with the specified capacity.
     */
    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
