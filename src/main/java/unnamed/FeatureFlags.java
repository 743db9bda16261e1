/*
 * Holds one process-wide boolean switch, false until setEnabled changes it.
 */
package unnamed;

public class FeatureFlags {

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }
}
