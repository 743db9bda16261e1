package unnamed;

/**
 * A piece of an allocator's memory: the bytes of data from offset on.
 */
public final class Allocation {
    public final byte[] data;
    public final int offset;

    public Allocation(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
