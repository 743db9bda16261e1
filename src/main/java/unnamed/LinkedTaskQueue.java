/*
 * Synchronized singly linked FIFO of PooledEntry nodes chained through their next field. offer
 * appends at the tail and wakes all waiting threads. poll removes from the head. pollTimed first
 * waits for a limited time when the queue is empty.
 */
package unnamed;

public final class LinkedTaskQueue {
    public PooledEntry head;
    public PooledEntry tail;

    public synchronized PooledEntry poll() {
        PooledEntry pooledEntry;
        pooledEntry = this.head;
        if (this.head != null) {
            this.head = this.head.next;
            // When the last node is taken, tail is cleared as well, so head and tail are null
            // together.
            if (this.head == null) {
                this.tail = null;
            }
        }
        return pooledEntry;
    }

    public synchronized PooledEntry pollTimed(int i) throws InterruptedException {
        if (this.head == null) {
            // Waits once, for at most i milliseconds. A timeout, or a wakeup that finds the queue
            // still empty, makes poll return null.
            wait(i);
        }
        return poll();
    }

    public synchronized void offer(PooledEntry entry) {
        if (entry == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (this.tail != null) {
            this.tail.next = entry;
            this.tail = entry;
        } else if (this.head != null) {
            // A head without a tail breaks the rule that both are null together or both are set.
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.tail = entry;
            this.head = entry;
        }
        notifyAll();
    }
}
