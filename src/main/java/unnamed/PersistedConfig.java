/*
 * Opens one app-private preferences file by a fixed name; callers reach it through the field or
 * the static getter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept between runs, in one private preferences file.
 */
public final class PersistedConfig {
    /**
     * Renaming this opens a new, empty file, and values saved under the old name are no longer
     * read.
     */
    public static final String PREFS_NAME = "unnamed.persisted_config";

    public final SharedPreferences preferences;

    public PersistedConfig(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(PersistedConfig config) {
        return config.preferences;
    }
}
