/*
 * Declares an empty generic interface whose type parameter must extend DrmCallback.
 */
package unnamed;

import android.annotation.TargetApi;

@TargetApi(16)
public interface TypedHolder<T extends DrmCallback> {
}
