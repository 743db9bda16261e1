/*
 * Holds the application context reached from whatever context is passed in, rather than that
 * context itself.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Container for an application context.
 */
public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        // Each check throws if its argument is null, so appContext is never null once constructed.
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
