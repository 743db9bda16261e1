/*
 * Runs one query over the provider's URI and collects the rows into a map from column 0 (the key)
 * to column 1 (the value).
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads every key/value row behind the provider's content URI; an unanswered query gives null.
 */
public final class ConfigQueryCallable implements Callable<Map<String, String>> {
    public final ConfigurationProvider provider;

    public ConfigQueryCallable(ConfigurationProvider provider) {
        this.provider = provider;
    }

    @Override
    public Map<String, String> call() {
        Cursor cursor = provider.resolver.query(provider.uri, ConfigurationProvider.PROJECTION, null, null, null);
        // A null cursor means the query could not run; the caller gets null rather than an empty
        // map.
        if (cursor == null) {
            return null;
        }
        try {
            Map<String, String> values = new HashMap<>();
            while (cursor.moveToNext()) {
                // When a key repeats, the later row's value replaces the earlier one.
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
    }
}
