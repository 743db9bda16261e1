/*
 * Pools fixed-size byte allocations. allocate pops the most recently released Allocation or
 * creates a new one, and release pushes allocations back, grows the array as needed and wakes
 * waiters with notifyAll. allocatedCount counts allocations currently handed out. trim drops
 * pooled entries beyond what the target buffer size still needs, and shrinking the target, also
 * through reset when trimOnReset is set, triggers it. Every public method synchronizes on the
 * allocator.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import java.util.Arrays;

public final class DefaultAllocator implements Allocator {
    public int allocatedCount;
    public Allocation[] availableAllocations;
    /**
     * Number of valid entries at the front of availableAllocations; slots from this index on are
     * null.
     */
    public int availableCount;
    public final byte[] initialAllocationBlock;
    public final int individualAllocationSize;
    public final Allocation[] singleAllocationArray;
    public int targetBufferSize;
    public final boolean trimOnReset;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        Assertions.checkArgument(individualAllocationSize > 0);
        Assertions.checkArgument(0 >= 0);
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
        this.availableCount = 0;
        // The pool starts with room for 100 entries and is grown by release.
        this.availableAllocations = new Allocation[100];
        this.initialAllocationBlock = null;
        this.singleAllocationArray = new Allocation[1];
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        boolean targetBufferSizeReduced;
        // Only a smaller target can free memory, so a larger or equal target skips trimming.
        targetBufferSizeReduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetBufferSizeReduced) {
            trim();
        }
    }

    public synchronized Allocation allocate() {
        Allocation allocation;
        this.allocatedCount++;
        if (this.availableCount > 0) {
            Allocation[] pool = this.availableAllocations;
            int i = this.availableCount - 1;
            this.availableCount = i;
            allocation = pool[i];
            // Clearing the popped slot stops the pool holding a reference to an allocation it has
            // handed out.
            this.availableAllocations[this.availableCount] = null;
        } else {
            allocation = new Allocation(new byte[this.individualAllocationSize], 0);
        }
        return allocation;
    }

    public synchronized void release(Allocation allocation) {
        this.singleAllocationArray[0] = allocation;
        release(this.singleAllocationArray);
    }

    public synchronized void release(Allocation[] allocations) {
        // The >= also grows the array when the pool would become exactly full. The new length is
        // double, or the needed count if that is larger; for example, length 100 with 90 pooled
        // and 20 released grows to 200.
        if (this.availableCount + allocations.length >= this.availableAllocations.length) {
            this.availableAllocations = Arrays.copyOf(this.availableAllocations, Math.max(this.availableAllocations.length * 2, this.availableCount + allocations.length));
        }
        for (Allocation allocation : allocations) {
            // Each released allocation must be backed by the initial block or hold exactly
            // individualAllocationSize bytes, or checkArgument throws.
            Assertions.checkArgument(allocation.data == this.initialAllocationBlock || allocation.data.length == this.individualAllocationSize);
            Allocation[] pool = this.availableAllocations;
            int i = this.availableCount;
            this.availableCount = i + 1;
            pool[i] = allocation;
        }
        this.allocatedCount -= allocations.length;
        notifyAll();
    }

    public synchronized void reset() {
        if (this.trimOnReset) {
            setTargetBufferSize(0);
        }
    }

    public synchronized void trim() {
        // The pool keeps what the target needs minus what is already out. For example, target
        // 10000 with size 4096 needs 3, and with 1 handed out, 2 stay pooled.
        int targetAllocationCount = Util.ceilDivide(this.targetBufferSize, this.individualAllocationSize) - this.allocatedCount;
        // A negative count, when more allocations are out than the target needs, is clamped to
        // zero.
        int targetAvailableAllocationCount = Math.max(0, targetAllocationCount);
        if (targetAvailableAllocationCount >= this.availableCount) {
            return;
        }
        if (this.initialAllocationBlock != null) {
            // Moves allocations backed by the initial block to the front so they are kept.
            int lowIndex = 0;
            int highIndex = this.availableCount - 1;
            while (lowIndex <= highIndex) {
                Allocation lowAllocation = this.availableAllocations[lowIndex];
                if (lowAllocation.data == this.initialAllocationBlock) {
                    lowIndex++;
                } else {
                    Allocation highAllocation = this.availableAllocations[highIndex];
                    if (highAllocation.data != this.initialAllocationBlock) {
                        highIndex--;
                    } else {
                        Allocation allocation2 = this.availableAllocations[lowIndex];
                        this.availableAllocations[lowIndex] = this.availableAllocations[highIndex];
                        this.availableAllocations[highIndex] = allocation2;
                        highIndex--;
                        lowIndex++;
                    }
                }
            }
            // The pool keeps at least every block-backed allocation, which now sit below lowIndex.
            targetAvailableAllocationCount = Math.max(targetAvailableAllocationCount, lowIndex);
            if (targetAvailableAllocationCount >= this.availableCount) {
                return;
            }
        }
        // Nulling the dropped tail lets the garbage collector reclaim those buffers.
        Arrays.fill(this.availableAllocations, targetAvailableAllocationCount, this.availableCount, null);
        this.availableCount = targetAvailableAllocationCount;
    }

    public synchronized int getTotalBytesAllocated() {
        // Counts only allocations handed out, not pooled ones.
        return this.allocatedCount * this.individualAllocationSize;
    }
}
