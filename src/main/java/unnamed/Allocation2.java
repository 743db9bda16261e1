package unnamed;

/**
 * A piece of an allocator's memory: the bytes of data from offset on.
 */
public final class Allocation2 {
    public final byte[] data;
    public final int offset;

    public Allocation2(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
