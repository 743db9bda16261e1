package unnamed;

import java.util.Iterator;

/**
 * An iterator over byte values.
 */
public interface ByteIterator extends Iterator<Byte> {
}
