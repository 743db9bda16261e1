/*
 * Reads one 16-byte table entry as two 8-byte longs, in the byte order set by the options, and
 * stores them as the pair's first and second values.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeaderReader extends BinaryFormat.Pair {

    public ChunkHeaderReader(ChunkSource source, BinaryFormat.Options bmff, long boxStart, int chunkIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bmff.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // each entry holds two 8-byte values
        long entryStart = boxStart + chunkIndex * 16;
        source.read(buffer, entryStart, 8);
        first = buffer.getLong();
        source.read(buffer, entryStart + 8L, 8);
        second = buffer.getLong();
    }
}
