package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer handed to a decoder: the sample's bytes in data, its time and its flags (1 key frame,
 * 4 end of stream, Integer.MIN_VALUE decode only).
 */
public class DecoderInputBuffer {
    public int flags;
    public ByteBuffer data;
    public long timeUs;

    public boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) != 0;
    }

    public boolean isKeyFrame() {
        return (flags & 1) != 0;
    }

    /** Makes data hold at least length bytes, keeping what was written. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            data = ByteBuffer.allocate(length);
        } else if (data.capacity() - data.position() < length) {
            ByteBuffer bigger = ByteBuffer.allocate(data.position() + length);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }
}
