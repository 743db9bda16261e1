/*
 * Records suppressed exceptions for each thrown exception in a WeakReferenceMap, rejecting
 * self-suppression and null. Each call first drains the map's reference queue, removing entries
 * whose keys were cleared. It then finds or creates the Vector for the thrown exception and
 * appends to it.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

/**
 * Stores suppressed exceptions in a map keyed by weak references to the thrown exception.
 */
public final class WeakSuppressionStrategy extends ExceptionSuppressor {
    public final WeakReferenceMap suppressions = new WeakReferenceMap();

    @Override
    public final void suppress(final Throwable thrown, final Throwable suppressed) {
        if (suppressed == thrown)
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        if (suppressed == null)
            throw new NullPointerException("The suppressed exception cannot be null.");
        WeakReferenceMap suppressions = this.suppressions;
        // drop entries whose exceptions have been collected
        while (true) {
            Reference reference = suppressions.queue.poll();
            if (reference == null) {
                break;
            }
            suppressions.map.remove(reference);
        }
        // The lookup key carries no queue; only the key actually stored is registered with the
        // queue, so only stored keys are later drained.
        WeakKey lookupKey = new WeakKey(thrown, null);
        List<Throwable> list = suppressions.map.get(lookupKey);
        if (list == null) {
            list = new Vector<>(2);
            // If a list was stored for the same exception after the get, putIfAbsent returns it
            // and that list is used, so no suppressed exception is lost.
            List<Throwable> existing = suppressions.map.putIfAbsent(new WeakKey(thrown, suppressions.queue), list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(suppressed);
    }
}
