/*
 * Caches one resource per instance: the first load asks the fallback, or the loader when there is
 * none, rejects null, and stores the result for later calls.
 */
package unnamed;

import android.content.Context;

public abstract class CachedResource<T> {
	public final CachedResource<T> fallback;

	public CachedResource(CachedResource<T> fallback) {
		this.fallback = fallback;
	}

	public final synchronized T loadOrFallback(Context context, ResourceLoader<T> loader) throws Exception {
		// The cached value is kept by the StoredResource subclass.
		Object cached = ((StoredResource) this).value;
		if (cached == null) {
			T resource;
			// Each level caches what it receives, so the loader runs only at the last level of the
			// chain.
			if (this.fallback != null) {
				resource = this.fallback.loadOrFallback(context, loader);
			} else {
				resource = loader.load(context);
			}

			if (resource == null) {
				throw new NullPointerException();
			}

			((StoredResource) this).value = resource;
			cached = resource;
		}

		return (T) cached;
	}
}
