/*
 * A long preference under one key in the store's SharedPreferences. get reads it once and caches
 * it; set writes through apply and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.annotation.WorkerThread;
import com.google.android.gms.common.internal.Preconditions;

public final class PersistedLong {
    public final PersistedConfig store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public PersistedLong(PersistedConfig store, String key, long defaultValue) {

        this.store = store;
        // validates the key
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public final long get() {
        // Only the first get reads the preferences, falling back to defaultValue; later calls
        // return cachedValue.
        if(!loaded) {
            loaded = true;
            cachedValue = PersistedConfig.getPreferences(store).getLong(key, defaultValue);
        }

        return cachedValue;
    }

    @WorkerThread
    public final void set(long value) {
        SharedPreferences.Editor editor = PersistedConfig.getPreferences(store).edit();
        editor.putLong(key, value);
        editor.apply();
        // set does not mark the value as loaded. A later first get still reads the preferences,
        // and apply has already updated SharedPreferences in memory, so that read returns the
        // value just set.
        cachedValue = value;
    }
}
