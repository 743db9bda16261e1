/*
 * Supplies the activity manager object by reflection on a platform class.
 */
package unnamed;

/**
 * Before Android 8: ActivityManagerNative.getDefault().
 */
public class Api21HookStrategy extends HookStrategy {
    @Override
    public Object activityManager() throws Exception {
        // The method is static, so invoke takes null, and lookup or call failures reach the
        // caller.
        return Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
    }
}
