package unnamed;

/**
 * Hands out byte allocations for media buffers and takes them back.
 */
public interface Allocator {
    Allocation allocate();

    void release(Allocation allocation);

    void release(Allocation[] allocations);

    void trim();

    int getTotalBytesAllocated();
}
