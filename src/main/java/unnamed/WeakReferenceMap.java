package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Suppressed exceptions per throwable, held weakly: entries of collected throwables turn up in the
 * queue and are dropped by the next caller.
 */
public final class WeakReferenceMap {
    public final ConcurrentHashMap<WeakKey, List<Throwable>> map = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
}
