package unnamed;

/**
 * A buffer a decoder fills: its time, its flags (4 end of stream, Integer.MIN_VALUE decode only)
 * and how many decode-only outputs were dropped before it. release hands it back to its decoder.
 */
public abstract class OutputBuffer {
    public long timeUs;
    public int flags;
    public int skippedOutputBufferCount;

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) != 0;
    }

    public abstract void release();
}
