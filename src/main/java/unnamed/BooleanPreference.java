/*
 * Holds one boolean setting stored in the owner's SharedPreferences under a fixed key. The first
 * getValue reads it, and later calls return the cached field. putValue writes the new value
 * through with apply() and updates the cache. A key that was never stored reads as true.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.annotation.WorkerThread;
import com.google.android.gms.common.internal.Preconditions;

public final class BooleanPreference {

    public final String key;
    /**
     * False until the first getValue, which reads preferences once and then serves value from
     * memory.
     */
    public boolean initialized;
    public boolean value;
    public final PersistedConfig owner;

    @WorkerThread
    public final boolean getValue() {
        if (!this.initialized) {
            this.initialized = true;
            // PersistedConfig.getPreferences resolves the store through the owner on each access.
            // getBoolean falls back to defaultValue when the key is absent.
            this.value = (PersistedConfig.getPreferences(owner).getBoolean(this.key, defaultValue));
        }

        return this.value;
    }

    @WorkerThread
    public final void putValue(boolean val) {
        SharedPreferences.Editor editor = PersistedConfig.getPreferences(owner).edit();
        editor.putBoolean(this.key, val);
        editor.apply();
        // putValue leaves initialized unchanged. apply() updates the in-memory preferences at
        // once, so a first getValue after a put still reads the new value.
        this.value = val;
    }

    public final boolean defaultValue;

    public BooleanPreference(PersistedConfig owner, String key) {
        this.owner = owner;

        Preconditions.checkNotEmpty(key);
        this.key = key;
        // The default is fixed at true for every instance built by this constructor.
        this.defaultValue = true;
    }
}
