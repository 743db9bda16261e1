/*
 * Lifecycle owner whose getLifecycle is declared to return a non-null LifecycleRegistry.
 */
package unnamed;

import android.support.annotation.NonNull;

@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {

    @NonNull
    LifecycleRegistry getLifecycle();

}
