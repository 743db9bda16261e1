package unnamed;

import android.content.Context;

/**
 * Loads a resource a CachedResource keeps.
 */
public interface ResourceLoader<T> {
    T load(Context context) throws Exception;
}
