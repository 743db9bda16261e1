package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer handed to a decoder: the sample's bytes in data, its time and its flags (1 key frame,
 * 4 end of stream, Integer.MIN_VALUE decode only). replacementMode 0 means data is never
 * replaced by a bigger buffer (a buffer without data then takes no sample bytes), 1 that it may be.
 */
public class DecoderInputBuffer {
    public int flags;
    public ByteBuffer data;
    public long timeUs;
    public final int replacementMode;

    public DecoderInputBuffer() {
        this(1);
    }

    public DecoderInputBuffer(int replacementMode) {
        this.replacementMode = replacementMode;
    }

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
