/*
 * Reads one fixed-stride table entry from a DataSource into the inherited fields, in the byte
 * order the layout gives. Entry i starts at base + i × stride.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeader extends BinaryFormat.Element {
   public ChunkHeader(DataSource parent, BinaryFormat.Layout layout, long i) throws IOException {
      ByteBuffer bb = ByteBuffer.allocate(8);
      bb.order(
              layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // Example: base 64, stride 48 and i = 2 give start 160. The one 8-byte buffer is reused for
      // every field, and bytes 24 to 39 of the entry are not read.
      long start = layout.base + i*layout.stride;
      // Each field sits at a fixed offset from the entry's start.
      type = parent.readWord(bb, start);
      parent.read(bb, start+8, 8);
      count = bb.getLong();
      parent.read(bb, start+16, 8);
      address = bb.getLong();
      parent.read(bb, start+40, 8);
      timestamp = bb.getLong();
   }
}
