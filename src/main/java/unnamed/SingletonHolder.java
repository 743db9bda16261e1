/*
 * Single-constant enum giving one JVM-wide instance, restricted to library-group use.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum SingletonHolder {
    INSTANCE;


    private SingletonHolder() {
    }
}
