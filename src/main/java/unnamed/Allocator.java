package unnamed;

/**
 * Hands out byte allocations for media buffers and takes them back.
 */
public interface Allocator {
    Allocation2 allocate();

    void release(Allocation2 allocation);

    void release(Allocation2[] allocations);

    void trim();

    int getTotalBytesAllocated();
}
