/*
 * Supplies the activity manager object by reflection on a platform class.
 */
package unnamed;

/**
 * Android 8 and later: ActivityManager.getService().
 */
public class Api26HookStrategy extends HookStrategy {
    @Override
    public Object activityManager() throws Exception {
        // The static getService is invoked with null, and any reflection failure propagates.
        return Class.forName("android.app.ActivityManager").getDeclaredMethod("getService").invoke(null);
    }
}
