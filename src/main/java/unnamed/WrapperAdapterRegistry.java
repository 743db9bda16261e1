/*
 * Keeps lists of child adapter tags, adapters, reserved adapters and bridge observers, plus
 * helpers that unpack a long into two 32-bit ints. Lookups go straight to the lists. getAdapter
 * throws IndexOutOfBoundsException for an index outside 0 to getAdapterCount()-1, and
 * indexOfWrappedItem returns -1 when the tag is absent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.BridgeAdapterDataObserver;
import com.h6ah4i.android.widget.advrecyclerview.composedadapter.ComposedChildAdapterTag;

import java.util.ArrayList;
import java.util.List;

public class WrapperAdapterRegistry {
    public List<ComposedChildAdapterTag> wrappedItems = new ArrayList<>();
    public List<RecyclerView.Adapter> adapters = new ArrayList<>();
    public List<RecyclerView.Adapter> reservedAdapters = new ArrayList<>();
    public List<BridgeAdapterDataObserver> headerItems = new ArrayList<>();

    public WrapperAdapterRegistry(BridgeAdapterDataObserver.Subscriber observer) {
    }

    public int getAdapterCount() {
        return this.adapters.size();
    }

    public RecyclerView.Adapter getAdapter(int index) {
        return this.adapters.get(index);
    }

    public int indexOfWrappedItem(ComposedChildAdapterTag wrappedItem) {
        return this.wrappedItems.indexOf(wrappedItem);
    }

    /**
     * Example: packed 0x0000000500000007L gives extractHigh 5 and extractLow 7.
     */
    public static int extractHigh(long packed) {
        return (int) (packed >>> 32);
    }

    /**
     * The mask keeps only the lower 32 bits, so a low half of 0xFFFFFFFF comes back as the int -1.
     */
    public static int extractLow(long packed) {
        return (int) (packed & 4294967295L);
    }
}
