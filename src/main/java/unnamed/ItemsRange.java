package unnamed;

/**
 * The wheel's visible items: count items from first on.
 */
public class ItemsRange {
    public final int first;
    public final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    /** The last item in the range; for first 3 and count 5 it is 7. */
    public int getLast() {
        return first + count - 1;
    }
}
