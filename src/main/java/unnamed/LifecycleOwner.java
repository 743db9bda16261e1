package unnamed;

import android.support.annotation.NonNull;

/**
 * getLifecycle must never return null for any implementation.
 */
public interface LifecycleOwner {

	/**
	 * Returns the Lifecycle of the provider.
	 *
	 * @return The lifecycle of the provider.
	 */
	@NonNull
	Lifecycle getLifecycle();
}
