package unnamed;

/**
 * Told when the stored configuration values have changed.
 */
public interface ConfigListener {
    void onConfigurationChanged();
}
