package unnamed;

/**
 * Bytes waiting to be read, oldest first; size is how many are left.
 */
public class Buffer2 {
    public final byte[] data;
    public int pos;
    public long size;

    public Buffer2(byte[] data) {
        this.data = data;
        this.size = data.length;
    }

    /** Takes the next byte; the buffer must not be empty. */
    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        size--;
        return data[pos++];
    }

    /**
     * Moves up to byteCount bytes into sink at offset; returns how many, or -1 when none are left.
     */
    public int readInto(byte[] sink, int offset, int byteCount) {
        if (size == 0) {
            return -1;
        }
        int count = (int) Math.min(byteCount, size);
        System.arraycopy(data, pos, sink, offset, count);
        pos += count;
        size -= count;
        return count;
    }
}
