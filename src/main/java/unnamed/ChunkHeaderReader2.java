/*
 * Fills a chunk header from one fixed-size entry of the table that the file header locates,
 * reading every word in the file header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeaderReader2 extends ChunkFormat.ChunkHeader {
    // Reads the words at offsets 0, 4, 8 and 20 of the indexed table entry.
    public ChunkHeaderReader2(ChunkFileReader reader, ChunkFormat.FileHeader header, long index) throws IOException {
        // One 4-byte scratch buffer is passed to every readWord call, so its byte order must be
        // set before the first read.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry n starts n entry sizes past the table start; for example, tableOffset 64,
        // entrySize 40 and index 2 give 144. The long cast keeps the product from overflowing int.
        long entryOffset = header.tableOffset + (((long) header.entrySize) * index);
        this.type = reader.readWord(buffer, entryOffset);
        this.offset = reader.readWord(buffer, 4 + entryOffset);
        this.address = reader.readWord(buffer, entryOffset + 8);
        this.size = reader.readWord(buffer, entryOffset + 20);
    }
}
