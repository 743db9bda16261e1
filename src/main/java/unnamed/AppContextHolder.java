package unnamed;

import android.content.Context;

/**
 * Container for an application context.
 */
public final class AppContextHolder {

    public final Context appContext;

    /**
     * Keeps the application context rather than the given one. Both are passed to checkNotNull.
     */
    public AppContextHolder(Context context) {
        ViewModelProviders.checkNotNull((Object) context);
        Context applicationContext = context.getApplicationContext();
        ViewModelProviders.checkNotNull((Object) applicationContext);
        this.appContext = applicationContext;
    }
}
