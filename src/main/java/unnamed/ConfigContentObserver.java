package unnamed;

import android.database.ContentObserver;

/**
 * Watches the configuration's content URI and drops the provider's cached values on every change.
 */
public final class ConfigContentObserver extends ContentObserver {
    public final ConfigurationProvider provider;

    public ConfigContentObserver(ConfigurationProvider provider) {
        super(null);
        this.provider = provider;
    }

    @Override
    public void onChange(boolean selfChange) {
        provider.notifyChanged();
    }
}
