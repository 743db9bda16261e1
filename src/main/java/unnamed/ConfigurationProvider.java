package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.support.annotation.GuardedBy;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link ValueProvider} that provides access to the key/value rows behind a content URI.
 */
public final class ConfigurationProvider implements ValueProvider {

  public static final String[] PROJECTION = new String[] {"key", "value"};
  /**
   * In the code shown, CACHE is read and written only inside getInstance, under the lock on
   * ConfigurationProvider.class.
   */
  @GuardedBy("ConfigurationContentLoader.class")
  public static final Map<Uri, ConfigurationProvider> CACHE = new ArrayMap<>();

  /** The lock that needs to be acquired before changing the {@link #cachedValues}. */
  public final Object lock = new Object();

  /**
   * Map of values loaded by a {@link ConfigurationProvider}. The map is initialized lazily.
   */
  public volatile Map<String, String> cachedValues;

  @GuardedBy("this")
  public final List<ConfigListener> listeners = new ArrayList<>();

  public final ContentResolver resolver;
  public final Uri uri;

  public ConfigurationProvider(ContentResolver resolver, Uri uri) {
    this.resolver = resolver;
    this.uri = uri;
    // A SecurityException from registration escapes the constructor, and getInstance turns it into
    // a null result.
    this.resolver.registerContentObserver(uri, false, new ConfigContentObserver(this));
  }

  /** Gets the cached ConfigurationProvider for the URI, creating it if needed; returns null if it can't be created. */
  public static ConfigurationProvider getInstance(ContentResolver resolver, Uri uri) {
    synchronized (ConfigurationProvider.class) {
      ConfigurationProvider contentLoader = CACHE.get(uri);
      if (contentLoader == null) {
        try {
          contentLoader = new ConfigurationProvider(resolver, uri);
          try {
            CACHE.put(uri, contentLoader);
          } catch (SecurityException e) {
            // Return the provider without caching it.
          }
        } catch (SecurityException e2) {
          // Return null when the provider can't be created.
        }
      }
      return contentLoader;
    }
  }

  /**
   * Double-checked lazy load. The volatile read avoids the lock once values are loaded, and the
   * recheck under the lock keeps two threads from querying at once.
   */
  public final Map<String, String> getConfig() {
    Map<String, String> values = cachedValues;
    if (values == null) {
      synchronized (lock) {
        values = cachedValues;
        if (values == null) {
          try {
            values =
                DeviceUtils.call(
                    new ConfigQueryCallable(this));
          } catch (SecurityException e) {
            values = null;
          } catch (SQLiteException e) {
            values = null;
          }
          // After a SecurityException or SQLiteException, null is stored, so the next call queries
          // again. Callers get an empty map, never null.
          cachedValues = values;
        }
      }
    }
    return values == null ? Collections.<String, String>emptyMap() : values;
  }

  /**
   * Returns null for a missing key and also when loading failed.
   */
  @Override
  public final Object lookup(String key) {
    return getConfig().get(key);
  }

  /** Called when the content associated with this loader's URI has changed. */
  public final void notifyChanged() {
    // Clearing under the loading lock lets any load in progress finish first. Its result is then
    // dropped, and the next getConfig queries again.
    synchronized (lock) {
      cachedValues = null;
      ConfigStats.invalidationCounter.incrementAndGet();
    }
    // Listeners run under this object's monitor, which is separate from the loading lock, so a
    // listener may call getConfig and trigger a reload.
    synchronized (this) {
      for (ConfigListener listener : listeners) {
        listener.onConfigurationChanged();
      }
    }
  }
}
