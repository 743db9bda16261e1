/*
 * Gets the activity manager object by reflection, calling ActivityManagerNative's static
 * getDefault with no receiver.
 */
package unnamed;

/**
 * Before Android 8: ActivityManagerNative.getDefault().
 */
public class LegacyHookStrategy extends HookStrategy {
    @Override
    public Object activityManager() throws Exception {
        return Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
    }
}
