/*
 * Provides one shared RxJava Action whose run() does nothing, for callbacks that need no work.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    private EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
