/*
 * Translates item view types to compact wrapped types and back. wrapViewType combines an original
 * type with the segment part of a key, gives each new combination the next number from 1 to 127
 * and records it in two SparseIntArrays, keyToWrappedType forward and wrappedTypeToKey in reverse.
 * unwrapViewType looks a wrapped type up in the reverse table. The static methods read fields from
 * a packed long identifier using fixed bit positions.
 */
package unnamed;

import android.util.SparseIntArray;

import com.h6ah4i.android.widget.advrecyclerview.adapter.ItemViewTypeComposer;

public class WrappedViewTypeManager {
    public SparseIntArray keyToWrappedType = new SparseIntArray();
    public SparseIntArray wrappedTypeToKey = new SparseIntArray();

    /**
     * Takes bits 32 to 47 of the identifier as the type and the low 32 bits as the key; for
     * 0x0000000500000007 the type is 5 and the key 7.
     */
    public static int getViewType(long uniqueIdentifier) {
        int type = (int) (uniqueIdentifier >>> 32);
        type = type & 0x0000FFFF;
        int key = (int) (uniqueIdentifier & 0xFFFFFFFFL);

        return ItemViewTypeComposer.composeSegment(type, key);
    }

    /**
     * Takes the top 16 bits, bits 48 to 63, of the identifier.
     */
    public static int getWrappedType(long uniqueIdentifier) {
        return (int) ((uniqueIdentifier >>> 48) & 0x0000FFFF);
    }

    public int wrapViewType(int type, int key) {
        int wrappedKey = (type << 16) | ItemViewTypeComposer.extractSegmentPart(key);
        type = keyToWrappedType.indexOfKey(wrappedKey);
        if (type >= 0) {
            type = keyToWrappedType.valueAt(type);
        } else {
            // New numbers are size plus one, so they start at 1 and rise by one per distinct type
            // and segment pair; the 128th distinct pair throws instead of being stored.
            type = keyToWrappedType.size() + 1;
            if (type > 127) {
                // The wrapped type of view ran out!
                throw new IllegalStateException("Failed to allocate a new wrapped view type.");
            }
            // Both tables are updated together so unwrapViewType can find every number this method
            // hands out.
            keyToWrappedType.put(wrappedKey, type);
            wrappedTypeToKey.put(type, wrappedKey);
        }

        // Combine wrapped type and original type.
        return ItemViewTypeComposer.composeSegment(type, key);
    }

    /**
     * The result holds the stored type-and-segment key in the high 32 bits, putting the original
     * type in bits 48 to 63 and the segment part in bits 32 to 47, with wrappedViewType in the low
     * 32 bits. Numbers not allocated by this instance throw.
     */
    public long unwrapViewType(int wrappedViewType) {
        int key = ItemViewTypeComposer.extractSegmentPart(wrappedViewType);
        int position = wrappedTypeToKey.indexOfKey(key);
        if (position >= 0) {
            key = wrappedTypeToKey.valueAt(position);
        } else {
            throw new IllegalStateException("Corresponding wrapped view type is not found!");
        }
        return (((long) key) << 32) | (wrappedViewType & 0xFFFFFFFFL);
    }

}
