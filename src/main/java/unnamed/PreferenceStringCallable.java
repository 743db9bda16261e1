/*
 * Defers one SharedPreferences string read until call(), which returns the stored value for key or
 * defaultValue when none is stored, so an executor or other Callable user can run the read.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceStringCallable implements Callable
{
    public final SharedPreferences preferences;
    public final String defaultValue;
    public final String key;
    
    public PreferenceStringCallable(final SharedPreferences preferences, final String key, final String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }
    
    @Override
    public final Object call() throws Exception {
        return this.preferences.getString(this.key, this.defaultValue);
    }
}
