/*
 * Looks up an object by id; the result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ValueProvider {

    @Nullable
    Object lookup(String id);
}
