package unnamed;

/**
 * Application-wide switch for data collection, enabled by MyApplication at start.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public boolean enabled;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
