/*
 * Maps positions in one flat list onto the adapters of a WrapperAdapterRegistry. It caches each
 * adapter's item count and each adapter's start offset. Offsets fill strictly in order: offsets[0]
 * is 0, and offsets[i] is valid for i up to validCount. Both arrays hold 128 entries, so adapter
 * positions must stay below 127.
 */
package unnamed;

import java.util.Arrays;

public class ItemOffsetCache {
    public WrapperAdapterRegistry source;
    public int validCount;
    public int lastLookup;
    public int[] itemCounts;
    public int[] offsets;

    public ItemOffsetCache(WrapperAdapterRegistry adapters) {
        this.source = adapters;
        this.validCount = 0;
        this.lastLookup = -1;

        itemCounts = new int[128];
        offsets = new int[128];

        // -1 marks a count as not yet cached.
        Arrays.fill(itemCounts, -1);
    }

    public int cacheItemCount(int position) {
        if (itemCounts[position] != -1) {
            return itemCounts[position];
        }

        int itemCount = source.adapters.get(position).getItemCount();
        itemCounts[position] = itemCount;

        // Only the next adapter in sequence extends the offsets. If adapters 0 and 1 cache counts
        // 3 and 2, offsets become 0, 3, 5 and validCount becomes 2.
        if (position == validCount) {
            offsets[validCount + 1] = offsets[validCount] + itemCount;
            validCount++;
        }

        return itemCount;
    }

    public int getOffsetPosition(int wrapperPosition, int adapterPosition) {
        return getOffset(wrapperPosition) + adapterPosition;
    }

    public int getOffset(int wrapperPosition) {
        if (wrapperPosition <= validCount) {
            return offsets[wrapperPosition];
        }

        // Past the valid range: recompute the offsets up to this position.
        int adapterCount = source.getAdapterCount();

        int position = validCount;
        int count = offsets[position];

        // Caching each count in turn from validCount also extends the valid offsets up to
        // wrapperPosition.
        while (position < wrapperPosition) {
            count += cacheItemCount(position);
            position++;
        }

        return count;
    }

    public long findPosition(int position) {
        if (position == -1)
            return -1;

        int adapterPosition = -1;
        int innerOffset = 0;
        // Searches only the valid offsets. With offsets 0, 3, 5 and position 4, the search misses
        // and index becomes 1, the adapter starting at 3.
        int index = Arrays.binarySearch(offsets, 0, validCount, position);

        if (index < 0) {
            index = Math.max(0, ~index - 1);
            innerOffset = -1;
        } else {
            adapterPosition = index;
        }

        int adapterCount = source.getAdapterCount();
        int wrapperStart = offsets[index];

        // Steps forward past adapters with zero items until one's range covers position. In the
        // example, 3 + 2 = 5 > 4 gives adapter 1, inner offset 1. Past the last adapter, the
        // result is -1.
        while (index < adapterCount) {
            int wrapperEnd = wrapperStart + cacheItemCount(index);

            if (wrapperEnd > position) {
                adapterPosition = index;
                innerOffset = position - wrapperStart;
                break;
            }

            index++;
            wrapperStart = wrapperEnd;
        }

        // Adapter index in the high 32 bits, position inside that adapter in the low 32 bits.
        if (adapterPosition >= 0)
            return ((long) adapterPosition << 32) | (innerOffset & 0xffffffffL);

        return -1;
    }

    public void invalidateFrom(int wrapperPosition) {
        lastLookup = -1;
        // Only the count at wrapperPosition is cleared; later counts stay cached and are reused
        // when offsets are rebuilt.
        validCount = Math.min(validCount, wrapperPosition);
        itemCounts[wrapperPosition] = -1;
    }
}
