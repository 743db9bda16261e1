/*
 * Loading this class fetches the shared SingletonHolder2 instance and calls createEntry on it
 * once; constructing an instance only allocates an ArrayMap.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;

public final class CacheBootstrap {

    static {
        final SingletonHolder2 instance = SingletonHolder2.getInstance();
        instance.createEntry();
    }

    public CacheBootstrap(final Context context) {
        new ArrayMap<>();
    }

}
