package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a registry of ScheduledThreadPoolExecutor instances and periodically
 * purges them, dropping those that have been shut down.
 */
public final class SchedulerPurger {
    /** The singleton purge service. */
    public static final AtomicReference<ScheduledExecutorService> SERVICE = new AtomicReference<ScheduledExecutorService>();
    /** The map of registered ScheduledExecutorService tasks. */
    public static final Map<ScheduledThreadPoolExecutor, Object> REGISTRY = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();
    /** Is the purging enabled? */
    public static final boolean PURGE_ENABLED;
    /** The purge period in seconds. */
    public static final int PURGE_PERIOD_SECONDS;

    static {
        // Defaults are purging enabled and a one-second period.
        boolean purgeEnable = true;
        int purgePeriod = 1;

        Properties properties = System.getProperties();
        if (properties.containsKey("rx2.purge-enabled")) {
            // Any value other than "true", case-insensitive, disables purging.
            purgeEnable = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        }

        // The period is read only when purging is enabled, and an unparsable value falls back to
        // 1. A value of 0 or less makes scheduleAtFixedRate throw and fails class initialization.
        if (purgeEnable && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                purgePeriod = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException ex) {
                purgePeriod = 1;
            }
        }

        PURGE_ENABLED = purgeEnable;
        PURGE_PERIOD_SECONDS = purgePeriod;

        if (PURGE_ENABLED) {
            // The compare-and-set loop installs exactly one purge executor. A candidate that loses
            // the race is shut down.
            while (true) {
                ScheduledExecutorService current = SERVICE.get();
                if (current != null) {
                    break;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (SERVICE.compareAndSet(current, next)) {
                    // The first purge runs one full period after startup.
                    next.scheduleAtFixedRate(new PurgeTask(), PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);
                    break;
                }
                next.shutdownNow();
            }
        }
    }

    /**
     * Creates a ScheduledExecutorService with the given factory and registers
     * it for purging when purging is enabled.
     * @param factory thread factory
     */
    public static ScheduledExecutorService createTrackedExecutor(ThreadFactory factory) {
        ScheduledExecutorService s = Executors.newScheduledThreadPool(1, factory);

        // Executors are registered only while purging is enabled. The map value is never read;
        // only key presence matters.
        if (PURGE_ENABLED && s instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) s;
            REGISTRY.put(e, s);
        }

        return s;
    }

    /**
     * The task that calls purge() on registered executors and removes those
     * that have been shut down.
     */
    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Iterates over a copy of the keys so removals during the loop do not touch the live
            // view. Shut-down executors are dropped; the rest have cancelled tasks purged.
            for (ScheduledThreadPoolExecutor e : new ArrayList<ScheduledThreadPoolExecutor>(REGISTRY.keySet())) {
                if (e.isShutdown()) {
                    REGISTRY.remove(e);
                } else {
                    e.purge();
                }
            }
        }
    }
}
