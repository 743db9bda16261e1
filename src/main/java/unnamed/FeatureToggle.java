package unnamed;

/**
 * Process-wide feature switch, turned off by MyApplication at start.
 */
public class FeatureToggle {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
    }
}
